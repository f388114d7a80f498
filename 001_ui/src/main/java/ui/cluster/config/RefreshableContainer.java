package ui.cluster.config;

/**
 * A panel that holds a color tree: when a color is edited it applies the colors and shows them.
 */
public interface RefreshableContainer {

    /** Stores the edited colors where the views read them. */
    void applyColors();

    /** Shows the panel again with the stored colors. */
    void refreshView();
}

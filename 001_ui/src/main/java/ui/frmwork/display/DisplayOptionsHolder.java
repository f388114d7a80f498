package ui.frmwork.display;

/**
 * A view (a plot) whose display options can be read and set.
 */
public interface DisplayOptionsHolder {

    /**
     * Changes to the view's options are made through setDisplayOptions.
     */
    DisplayOptions getDisplayOptions();

    void setDisplayOptions(DisplayOptions options);
}

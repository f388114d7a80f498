package ui.utils.swing.text;

/**
 * Gives the text by which a recorded script names what the user acted on in a panel: its
 * selection, as a script command can select it again.
 */
public interface TextProvider {

    /**
     * Returns the selection's text in the form the recorded script holds.
     */
    String getSourceName();
}

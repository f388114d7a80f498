package ui.text.dialogs;

import ui.resources.ResourceHelper;

/**
 * Texts of the program's dialogs: loads the text table once the program's global state is set up,
 * and keeps the message of the last dialog that the program put up by itself.
 */
public final class DialogTexts {

    /** The message of the last dialog that the program showed, for scripts that check it. */
    public static String lastDialogMessage;

    private DialogTexts() {
    }

    /** Loads the text table that the labels, tooltips and help lines read their texts from. */
    public static void init() {
        // Cleared first, so a message from before the table was loaded does not count as the last
        // one.
        lastDialogMessage = null;
        ResourceHelper.loadResources();
    }
}

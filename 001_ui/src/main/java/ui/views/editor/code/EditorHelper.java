package ui.views.editor.code;

import ui.frmwork.Preferences;
import ui.views.editor.actions.CodeEditorBase;
import ui.views.editor.actions.EditorAppearance;

/**
 * Gives the code editors the font and styles of the preferences, for the syntax-checking page.
 */
public final class EditorHelper {

    private EditorHelper() {
    }

    /** Paints the editor with the font and its language's schema from the preferences. */
    public static void applyStyles(CodeEditorBase editor, Preferences preferences) {
        EditorAppearance.applyPreferences(editor, preferences);
    }

    /** Paints every open editor anew from the preferences. */
    public static void refreshEditors() {
        EditorAppearance.refreshEditors();
    }
}

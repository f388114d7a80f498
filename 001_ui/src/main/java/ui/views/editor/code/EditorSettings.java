package ui.views.editor.code;

import ui.frmwork.Preferences;

/**
 * The settings of the code editors as the preferences hold them.
 */
public final class EditorSettings {

    private EditorSettings() {
    }

    /** The syntax check mode: none when checking is off, Sigasi when the language server is on. */
    public static SyntaxCheckMode getSyntaxCheckMode() {
        if (!Preferences.isSyntaxCheckingEnabled()) {
            return SyntaxCheckMode.NONE;
        }
        return Preferences.isLspEnabled() ? SyntaxCheckMode.SIGASI : SyntaxCheckMode.BUILT_IN;
    }
}

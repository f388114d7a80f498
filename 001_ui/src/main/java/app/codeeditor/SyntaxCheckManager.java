/*
 * Installs one shared listener that links the code editor holder with the preferences, and chooses
 * which editor listener the holder uses. init builds the listener only while the field is null,
 * applies the current state, and then registers the listener with both sources. cleanup
 * unregisters it and clears the field, so a later init registers a new one.
 */
package app.codeeditor;

import ui.codeassist.CodeEditorListener;
import ui.codeassist.lsp.LspListener;
import ui.frmwork.Preferences;
import app.welmetix.NullListener;
import ui.views.editor.actions.CodeEditorHolder;

public class SyntaxCheckManager {
    private static SyntaxCheckListener listener;

    public static void init() {
        if (listener == null) {
            listener = new SyntaxCheckListener();
            updateSyntaxCheckState();
            CodeEditorHolder.getInstance().addPropertyChangeListener(listener);
            Preferences.getInstance().addListener(listener);
        }
    }

    public static void cleanup() {
        Preferences.getInstance().removeListener(listener);
        CodeEditorHolder.getInstance().removePropertyChangeListener(listener);
        listener = null;
    }

    /**
     * Derives the listener from the holder's two flags. Checking off gives null. Checking on with
     * LSP gives LspListener. Checking on without LSP gives the do-nothing NullListener. The holder
     * is updated only when the chosen listener is not already the current one.
     */
    static void updateSyntaxCheckState() {
        boolean enableSyntaxChecking = CodeEditorHolder.getInstance().isSyntaxCheckingEnabled();
        boolean enableLists = CodeEditorHolder.getInstance().isLspEnabled();
        CodeEditorListener l = null;
        if (enableSyntaxChecking) {
            if (enableLists) {
                l = LspListener.getInstance();
            } else {
                l = NullListener.getInstance();
            }
        }
        if (CodeEditorHolder.getInstance().getListener() != l) {
            CodeEditorHolder.getInstance().setListener(l);
        }
    }

    private SyntaxCheckManager() {
    }
}

/*
 * Keeps the syntax-checking flag in step in both directions between the code editor holder and the
 * preferences. When the holder reports a property change, the new flag is written into the
 * preferences and the manager picks the editor listener again. When a framework event of type 245
 * with the syntax-checking key arrives, or any event of type 246, the syntax-checking and LSP
 * flags are copied from the preferences back into the holder.
 */
package app.codeeditor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import ui.frmwork.Preferences;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.views.editor.actions.CodeEditorHolder;

class SyntaxCheckListener implements PropertyChangeListener,
        ClusterEventListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if ("syntaxCheckingEnabled".equals(evt.getPropertyName())) {
            // The stored preference is true only when the new value is Boolean.TRUE; a null or any
            // other value stores false.
            Preferences.getInstance().setBooleanPreference("CODE_EDITOR_ENABLE_SYNTAX_CHECKING", Boolean.TRUE == evt.getNewValue());
            SyntaxCheckManager.updateSyntaxCheckState();
        }
    }

    @Override
    public void accepts(FrameworkEvent event) {
        if (event.getType() == 245
                && event.getObject() == "CODE_EDITOR_ENABLE_SYNTAX_CHECKING" || event.getType() == 246) {
            // Forward changes in the preferences down to the code
            // editors
            boolean syntaxChecking = Preferences.isSyntaxCheckingEnabled();
            // Each holder setter runs only when its flag differs from the preference, so flags
            // that already match leave the holder untouched.
            if (syntaxChecking != CodeEditorHolder.getInstance().isSyntaxCheckingEnabled()) {
                CodeEditorHolder.getInstance().setSyntaxCheckingEnabled(syntaxChecking);
            }
            boolean lspEnabled = Preferences.isLspEnabled();
            if (lspEnabled != CodeEditorHolder.getInstance().isLspEnabled()) {
                CodeEditorHolder.getInstance().setLspEnabled(lspEnabled);
            }
        }
    }
}

package ui.views.editor.actions;

import javax.swing.AbstractAction;

/**
 * An action of the code editors. One instance serves every editor: it acts on the editor that
 * fired the event (see CodeEditorBase.getCodeEditor), and each editor brings its enabled state up
 * to date through updateState when the editor's state changes.
 */
public abstract class EditorAction extends AbstractAction {

    protected EditorAction() {
    }

    private CodeEditorBase editor;

    /**
     * Binds the action to the editor that a toolbar button of its view acts on, and brings the
     * action's state up to date with it.
     */
    public void setEditor(CodeEditorBase editor) {
        // The state follows the editor at once. A null editor disables the action unless
        // isAlwaysEnabled says otherwise.
        this.editor = editor;
        updateState(editor);
    }

    /** The editor that the action was bound to, or null. */
    public CodeEditorBase getEditor() {
        return editor;
    }

    /** Brings the enabled state up to date with the editor, as updateState does. */
    public void updateEnabled(CodeEditorBase codeEditor) {
        updateState(codeEditor);
    }

    /** Enables the action for the editor: with an editor, or always when the action says so. */
    public void updateState(CodeEditorBase codeEditor) {
        // Subclasses that override this replace the rule, and isAlwaysEnabled counts only where
        // they call it.
        setEnabled(codeEditor != null || isAlwaysEnabled());
    }

    /** Whether the action stays enabled without an editor to act on. */
    public boolean isAlwaysEnabled() {
        return false;
    }
}

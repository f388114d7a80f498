package ui.views.editor.actions;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.frmwork.ActionHandler;
import ui.frmwork.ActionKey;
import ui.views.ContentView;

/**
 * An editor action that runs a command of the tool: its name and descriptions are the command's.
 */
public abstract class BaseEditorAction extends EditorAction {
    private static final long serialVersionUID = 1L;

    private final ActionKey command;

    protected BaseEditorAction(ActionKey command) {
        this.command = command;
        // The caption serves as both the name and the tooltip.
        putValue(Action.NAME, command.getCaption());
        putValue(Action.SHORT_DESCRIPTION, command.getCaption());
        putValue(Action.LONG_DESCRIPTION, command.getDescription());
        putValue(Action.SMALL_ICON, command.getSmallIcon());
    }

    public ActionKey getCommand() {
        return command;
    }

    /**
     * Runs the command through its handler in the view that owns the editor that fired the event
     * (or the editor that the action is bound to).
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        Object source = CodeEditorBase.getCodeEditor(event);
        // Falls back to the editor the action is bound to when the event did not come from a
        // CodeEditorBase.
        CodeEditorBase editor = source instanceof CodeEditorBase ? (CodeEditorBase) source : getEditor();
        ContentView owner = editor != null ? editor.getOwnerView() : null;
        ActionHandler handler = owner != null ? owner.getHandler(command) : null;
        // Nothing runs without an editor, an owner view, or a handler for the command.
        if (handler != null) {
            handler.runWithHandling();
        }
    }
}

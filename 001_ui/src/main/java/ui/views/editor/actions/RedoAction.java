/*
 * Redoes the last undone edit in the event's editor; both the enabled state and the action itself
 * consult canRedo.
 */
package ui.views.editor.actions;

import com.jidesoft.editor.CodeEditor;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.frmwork.AppCommand;
import ui.icons.IconSet;

class RedoAction extends EditorAction
{
    RedoAction()
    {
        super();
        String cmdKey = "Redo";
        putValue(Action.ACTION_COMMAND_KEY, cmdKey);
        putValue(Action.LONG_DESCRIPTION, AppCommand.REDO.getDescription());
        putValue(Action.SHORT_DESCRIPTION, AppCommand.REDO.getCaption());
        putValue(Action.LARGE_ICON_KEY, IconSet.REDO.getIcon());
        putValue(Action.SMALL_ICON, IconSet.REDO.getSmallIcon());
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        CodeEditor editor = CodeEditorBase.getCodeEditor(e);
        assert(editor != null);

        // The cast requires the event's editor to be a CodeEditorBase; any other CodeEditor raises
        // a ClassCastException here.
        CodeEditorBase codeEditor = (CodeEditorBase) editor;
        
        // canRedo is checked again at run time, so an invocation with nothing left to redo does
        // nothing instead of calling redo.
        if (codeEditor.canRedo())
        {
            codeEditor.redo();
        }       
    }

    @Override
    public void updateState(CodeEditorBase codeEditor)
    {
        assert(codeEditor != null);
        // Enable (or disable) the Redo based on if there is anything
        // to redo.
        //
        setEnabled(codeEditor.canRedo());
    }
}

/*
 * An editor action that duplicates the current selection in the editor taken from the event, and
 * is enabled only while that editor is editable.
 */
package ui.views.editor.actions;

import com.jidesoft.editor.CodeEditor;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.help.HelpStrings;
import ui.resources.ResourceHelper;

/**
 * Duplicates the selection for the current editor.
 */
class DuplicateSelectionAction extends EditorAction
{
    DuplicateSelectionAction()
    {
        super();
        String cmdKey = "Duplication Selection";
        String description = "Duplicate the current selection";
        // The literal assigned above is overwritten here, so the long description always comes
        // from the resource lookup.
        description = ResourceHelper.getResourceDescription(HelpStrings.HInputHandler_DUPLICATE_CURRENT_SELECTION);

        putValue(Action.LONG_DESCRIPTION, description);
        putValue(Action.ACTION_COMMAND_KEY, cmdKey);
        putValue(Action.SHORT_DESCRIPTION, "Duplicate Selection");
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        CodeEditor editor = CodeEditorBase.getCodeEditor(e);
        assert (editor != null);

        // The editor comes from the event rather than from a field, so one action instance can
        // serve whichever editor raised the event.
        editor.duplicateSelection();
    }

    @Override
    public void updateState(CodeEditorBase codeEditor)
    {
        assert (codeEditor != null);
        // Enable (or disable) the Duplicate Selection command based on if
        // the text is editable or not.
        //
        setEnabled(codeEditor.isEditable());
    }
}

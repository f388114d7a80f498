/*
 * Reformats the code in the event's editor, and is enabled only for an editable editor that is not
 * holding a column selection.
 */
package ui.views.editor.actions;

import com.jidesoft.editor.CodeEditor;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.icons.IconSet;
import ui.help.HelpStrings;
import ui.resources.ResourceHelper;

/**
 * Reformats the code in the current editor
 */
class ReformatCodeAction extends EditorAction
{
    ReformatCodeAction()
    {
        super();

        String cmdKey = "Reformat Code";
        String description = "Reformat code";
        description = ResourceHelper.getResourceDescription(HelpStrings.HInputHandler_REFORMAT_CODE);
        
        putValue(Action.ACTION_COMMAND_KEY, cmdKey);
        putValue(Action.LONG_DESCRIPTION, description);
        putValue(Action.SHORT_DESCRIPTION, "Reformat Code");
        putValue(Action.LARGE_ICON_KEY, IconSet.FORMAT.getIcon());
        putValue(Action.SMALL_ICON, IconSet.FORMAT.getSmallIcon());
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        CodeEditor editor = CodeEditorBase.getCodeEditor(e);
        // The cast comes before the null assertion, so an editor of another type fails at the
        // cast.
        CodeEditorBase codeEditor = (CodeEditorBase) editor;
        assert(codeEditor != null);

        codeEditor.reformatCode();

    }

    @Override
    public void updateState(CodeEditorBase codeEditor)
    {
        assert(codeEditor != null);

        boolean isColumnSelectionMode = codeEditor.getSelectionModel().isColumnSelectionMode();
        boolean selection = codeEditor.getSelectionModel().hasSelection();

        // Reformat is blocked only when column selection mode and a selection are both present;
        // column mode with nothing selected, or a normal selection, still allows it.
        boolean reformatAllowed = (!isColumnSelectionMode) || (!selection);
        
        // Enable (or disable) the Reformat Code command based on if the text is
        // editable and there is no column selection.
        //
        setEnabled(codeEditor.isEditable() && reformatAllowed);

    }
}

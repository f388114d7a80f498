/*
 * Moves the caret to the end of the event's editor, using the editor's own move when it has focus
 * and otherwise setting an empty selection at the document length.
 */
package ui.views.editor.actions;

import com.jidesoft.editor.CodeEditor;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.icons.IconSet;
import ui.help.HelpStrings;
import ui.resources.ResourceHelper;

class MoveCaretToEndAction extends EditorAction
{
    MoveCaretToEndAction()
    {
        super();
        String cmdKey = "Move Caret to Document End";
        String description = ResourceHelper.getResourceDescription(HelpStrings.HInputHandler_MOVE_CARET_TO_DOCUMENT_END);
        
        putValue(Action.ACTION_COMMAND_KEY, cmdKey);
        putValue(Action.LONG_DESCRIPTION, description);
        putValue(Action.SHORT_DESCRIPTION, cmdKey);
        putValue(Action.LARGE_ICON_KEY, IconSet.MOVETO_BOTTOM.getIcon());
        putValue(Action.SMALL_ICON, IconSet.MOVETO_BOTTOM.getSmallIcon());
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        CodeEditor editor = CodeEditorBase.getCodeEditor(e);
        assert(editor != null);

        if (editor.hasFocus())
        {
            try
            {
                // Any IllegalArgumentException from the move is swallowed so the command completes
                // without an error.
                editor.moveToDocumentEnd(false);
            }
            catch (IllegalArgumentException iae)
            {
                // Ignored so that the action does not fail.
            }
        }
        else
        {
            // Without focus the selection is set directly: for a 500-character document both ends
            // become 500, placing the caret after the last character with nothing selected.
            int end = editor.getDocumentLength();
            editor.select(end, end, true);
        }
    }
}

/*
 * Moves the caret to the start of the event's editor, using the editor's own move when it has
 * focus and otherwise selecting the empty range at offset 0.
 */
package ui.views.editor.actions;

import com.jidesoft.editor.CodeEditor;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.icons.IconSet;
import ui.help.HelpStrings;
import ui.resources.ResourceHelper;

class MoveCaretToStartAction extends EditorAction
{
    MoveCaretToStartAction()
    {
        super();
        String cmdKey = "Move Caret to Document Start";
        String description = ResourceHelper.getResourceDescription(HelpStrings.HInputHandler_MOVE_CARET_TO_DOCUMENT_START);
        
        putValue(Action.ACTION_COMMAND_KEY, cmdKey);
        putValue(Action.SHORT_DESCRIPTION, cmdKey);
        putValue(Action.LONG_DESCRIPTION, description);
        putValue(Action.LARGE_ICON_KEY, IconSet.MOVETO_TOP.getIcon());
        putValue(Action.SMALL_ICON, IconSet.MOVETO_TOP.getSmallIcon());
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        CodeEditor editor = CodeEditorBase.getCodeEditor(e);
        assert(editor != null);
        
        // Focus decides only the route; the unfocused branch places the caret at offset 0 with an
        // empty selection.
        if (editor.hasFocus())
            editor.moveToDocumentStart(false);
        else
            editor.select(0, 0, true);
    }
}

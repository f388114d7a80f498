/*
 * Toggles line comments on the selected lines of the event's editor after applying the
 * skip-empty-lines preference, and is enabled only when the editor is editable and its content
 * supports line comments.
 */
package ui.views.editor.actions;

import com.jidesoft.editor.CodeEditor;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.frmwork.Preferences;
import ui.icons.IconSet;
import ui.help.HelpStrings;
import ui.resources.ResourceHelper;

/**
 * Toggles line comments on the selected lines.
 */
class LineCommentsAction extends EditorAction
{
    LineCommentsAction()
    {
        super();
        String cmdKey = "Line Comments";
        String description = ResourceHelper.getResourceDescription(HelpStrings.HInputHandler_TOGGLE_LINE_COMMENTS);
        
        putValue(Action.ACTION_COMMAND_KEY, cmdKey);
        putValue(Action.LONG_DESCRIPTION, description);
        putValue(Action.SHORT_DESCRIPTION, "Toggle Line Comments");
        putValue(Action.LARGE_ICON_KEY, IconSet.LINE_COMMENT.getIcon());
        putValue(Action.SMALL_ICON, IconSet.LINE_COMMENT.getSmallIcon());
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        CodeEditor editor = CodeEditorBase.getCodeEditor(e);
        assert(editor != null);
        // Set on every run, before lineComments, so the editor uses the preference's current
        // value.
        editor.setSkipsEmptyLinesOnLineComments(Preferences.isSkipEmptyLines());
        editor.lineComments();
    }

    @Override
    public void updateState(CodeEditorBase codeEditor)
    {
        // Both conditions are required: a read-only editor, or content with no line-comment form,
        // disables the command.
        setEnabled(codeEditor.isEditable() &&  codeEditor.isLineCommentable());
    }
}

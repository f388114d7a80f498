package ui.views.editor.actions;

import com.jidesoft.editor.CodeEditor;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.help.HelpStrings;
import ui.resources.ResourceHelper;
import ui.utils.files.FileUtils2;

class ReplaceAction extends EditorAction
{
    ReplaceAction()
    {
        super();
        String cmdKey = "Replace";
        String description = "Replace text";
        description = ResourceHelper.getResourceDescription(HelpStrings.HInputHandler_REPLACE_TEXT);
        
        putValue(Action.LONG_DESCRIPTION, description);
        putValue(Action.ACTION_COMMAND_KEY, cmdKey);
        putValue(Action.SHORT_DESCRIPTION, "Replace...");
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        CodeEditor editor = CodeEditorBase.getCodeEditor(e);
        assert(editor != null);

        // Opens the editor's own replace UI for the editor that fired the event.
        editor.replace();
    }

    @Override
    public void updateState(CodeEditorBase codeEditor)
    {
        assert(codeEditor != null);
        // Enable (or disable) the Replace command based on if the text is
        // editable or not. If the file is too big to search / replace, then
        // disable it.
        //
        setEnabled(codeEditor.isEditable() && !FileUtils2.isLargeFile(codeEditor.getFile()));
    }
}

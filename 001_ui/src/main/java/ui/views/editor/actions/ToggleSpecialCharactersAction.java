/*
 * Flips whether the event's editor shows its whitespace and line-feed markers, reading the current
 * visibility and setting the opposite on each run.
 */
package ui.views.editor.actions;

import com.jidesoft.editor.CodeEditor;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.help.HelpStrings;
import ui.resources.ResourceHelper;

/**
 * Toggle display of special characters in an editor.
 */
class ToggleSpecialCharactersAction extends EditorAction
{
    ToggleSpecialCharactersAction()
    {
        super();
        String description = "Show special characters denoting whitespaces and line feeds.";
        // Overwrites the literal description with the resource text.
        description = ResourceHelper.getResourceDescription(HelpStrings.HInputHandler_SHOW_SPECIAL_CHARACTERS_DENOTING_WHITESPACES);
        
        putValue(Action.LONG_DESCRIPTION, description);
        putValue(Action.SHORT_DESCRIPTION, "Show Special Characters");
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        CodeEditor editor = CodeEditorBase.getCodeEditor(e);
        CodeEditorBase codeEditor = (CodeEditorBase) editor;
        // The cast above requires a CodeEditorBase and throws for any other CodeEditor.
        codeEditor.setSpecialCharactersVisible(!codeEditor.isSpecialCharactersVisible());
    }
}

/*
 * Flips the line-number display of the event's editor on each run, reading the current state and
 * setting its opposite.
 */
package ui.views.editor.actions;

import com.jidesoft.editor.CodeEditor;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.help.HelpStrings;
import ui.resources.ResourceHelper;

/**
 * Toggle line numbers in an editor.
 */
class ToggleLineNumbersAction extends EditorAction
{
    ToggleLineNumbersAction()
    {
        super();
        String description = "Toggle line numbers display in current editor.";
        // The resource lookup overwrites the literal, so the long description comes from resources
        // while the short caption stays fixed.
        description = ResourceHelper.getResourceDescription(HelpStrings.HInputHandler_TOGGLE_LINE_NUMBERS_DISPLAY_IN_CURRENT);
        
        putValue(Action.LONG_DESCRIPTION, description);
        putValue(Action.SHORT_DESCRIPTION, "Show Line Numbers");
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        CodeEditor editor = CodeEditorBase.getCodeEditor(e);
        CodeEditorBase codeEditor = (CodeEditorBase) editor;
        codeEditor.setLineNumberVisible(!codeEditor.isLineNumberVisible());
    }
}

/*
 * Selects the whole document of the event's editor; for a file that FileUtils2 judges large, the
 * selection is wrapped in RobotSupport suppression that is switched off again afterwards.
 */
package ui.views.editor.actions;

import com.jidesoft.editor.CodeEditor;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.Action;

import ui.frmwork.event.RobotSupport;
import ui.help.HelpStrings;
import ui.resources.ResourceHelper;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;

class SelectAllAction extends EditorAction
{
    SelectAllAction()
    {
        super();
        String cmdKey = "Select All";
        String description = ResourceHelper.getResourceDescription(HelpStrings.HInputHandler_SELECT_ALL);
        
        putValue(Action.ACTION_COMMAND_KEY, cmdKey);
        putValue(Action.LONG_DESCRIPTION, description);
        putValue(Action.SHORT_DESCRIPTION, "Select All");
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        CodeEditor editor = CodeEditorBase.getCodeEditor(e);

        // Both tests must pass: an editor without a valid file name is never treated as large, and
        // the name becomes a File only after it is known to be valid.
        boolean suppressed =
                StringUtils2.isValid(editor.getFileName()) &&
                FileUtils2.isLargeFile(new File(editor.getFileName()));
        if (suppressed) RobotSupport.setSuppressed(true);

        int end = editor.getDocumentLength();
        // For a 2,000-character document this selects offsets 0 to 2000, the full text.
        editor.getSelectionModel().setSelection(0, end);


        // Turned off only when this call turned it on, leaving any other suppression state alone.
        if (suppressed) RobotSupport.setSuppressed(false);
     }
}

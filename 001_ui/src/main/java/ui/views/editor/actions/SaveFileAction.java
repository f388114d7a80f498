/*
 * Saves the event's editor to its file through CodeEditorBase.save and shows failures in an error
 * dialog; it is enabled only while the editor holds unsaved changes. Its key, caption, description
 * and icons all come from the SAVE_FILE command.
 */
package ui.views.editor.actions;

import com.jidesoft.editor.CodeEditor;

import java.awt.event.ActionEvent;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.Action;
import javax.swing.JOptionPane;

import ui.frmwork.AppCommand;
import ui.utils.swing.CustomOptionPane;

class SaveFileAction extends EditorAction
{
    SaveFileAction()
    {
        super();
        
        putValue(Action.ACTION_COMMAND_KEY, AppCommand.SAVE_FILE.getKey());
        putValue(Action.LONG_DESCRIPTION, AppCommand.SAVE_FILE.getDescription());
        putValue(Action.SHORT_DESCRIPTION, AppCommand.SAVE_FILE.getCaption());
        putValue(Action.LARGE_ICON_KEY, AppCommand.SAVE_FILE.getIconId().getIcon());
        putValue(Action.SMALL_ICON, AppCommand.SAVE_FILE.getIconId().getSmallIcon());
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        CodeEditor editor = CodeEditorBase.getCodeEditor(e);
        // The assertion checks the type the cast below needs; with assertions off, another editor
        // type fails with a ClassCastException at the cast.
        assert(editor instanceof CodeEditorBase);

        // Do the save.
        //
        try
        {
            ((CodeEditorBase)editor).save();
        }
        catch (FileNotFoundException fnfe)
        {
            // FileNotFoundException, often a permissions problem, is shown to the user; other
            // IOExceptions are shown as well.
            CustomOptionPane.showTextDialog(editor, "Could not save the file - check file permissions. Error: " + fnfe.getMessage(), "Could Not Save File",  JOptionPane.ERROR_MESSAGE);
        }
        catch (IOException ioe)
        {
            // FileNotFoundException is a subclass of IOException and so must be caught first; this
            // branch takes every other I/O failure and also prints the stack trace.
            ioe.printStackTrace();
            CustomOptionPane.showTextDialog(editor, "Could not save the file. Error: " + ioe.getMessage(), "Could Not Save File",  JOptionPane.ERROR_MESSAGE);
        }
    }

    @Override
    public void updateState(CodeEditorBase codeEditor)
    {
        // Tying enablement to isModified means an unchanged or just-saved editor offers no Save.
        assert(codeEditor != null);
        // Enable (or disable) the Save File command based on if the text is changed or
        // not.
        //
        setEnabled(codeEditor.isModified());
    }
}

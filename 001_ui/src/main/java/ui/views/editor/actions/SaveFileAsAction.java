package ui.views.editor.actions;

import com.jidesoft.editor.action.InputHandler;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

import javax.swing.Action;
import javax.swing.JOptionPane;

import ui.filechooser.FileDialogs;
import ui.chooser.helpers.DialogOwnerHolder;
import ui.help.HelpStrings;
import ui.resources.ResourceHelper;
import ui.utils.StringUtils2;
import ui.utils.files.ExtensionFileFilter;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.utils.swing.CustomOptionPane;
import ui.views.ContentView;
import ui.views.ReportView;
import ui.views.codeview.CodeView;
import ui.views.codeview.FileTypeView;
import ui.views.tabs.ViewPaneHost;

/**
 * Saves the editor's text under a name the user picks, and then points the view at the new file.
 */
class SaveFileAsAction extends EditorAction
{
    SaveFileAsAction()
    {
        super();
        String cmdKey = "save_file_as";
        String description = ResourceHelper.getResourceDescription(HelpStrings.HInputHandler_SAVE_FILE_AS);
        
        putValue(Action.ACTION_COMMAND_KEY, cmdKey);
        putValue(Action.LONG_DESCRIPTION, description);
        putValue(Action.SHORT_DESCRIPTION, "Save File As...");
    }

    /**
     * Choose file filter dynamically based on file type and extension.
     * If it is one of our supported file types, then choose that, otherwise
     * use the file's own extension, or the text filter if it has none.
     *
     * @param codeEditor The code editor to use
     * @return     The actual filter selected
     */
    private ExtensionFileFilter chooseFileFilter(CodeEditorBase codeEditor)
    {
        // Known file types get their category filter; other files get a filter for their own
        // extension, or the text filter.
        ExtensionFileFilter filter = null;
        if (codeEditor.isUcfFile())
        {
            filter = ProjectFileView.ucfCategory();
        }
        else if (codeEditor.isVerilogFile() || codeEditor.isSystemVerilogFile())
        {
            filter = ProjectFileView.verilogCategory();
        }
        else if (codeEditor.isVhdlFile())
        {
            filter = ProjectFileView.vhdlCategory();
        }
        else if (codeEditor.isTriggerFile())
        {
            filter = ProjectFileView.triggerCategory();
        }
        else
        {
            // Pick the appropriate filter based on the extension of this file or the default filter if none could be found.
            //
            String extension = FileUtils2.getFileExtension(codeEditor.getFile());
            if (StringUtils2.isValid(extension))
            {
                filter = new ExtensionFileFilter(extension);
            }
            else
            {
                filter = ProjectFileView.textCategory();
            }
        }

        return filter;

    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        CodeEditorBase codeEditor = (CodeEditorBase) InputHandler.getCodeEditor(e);
        
        /* Retrieve the current file's extension. */
        File oldFile = codeEditor.getFile();
        String oldExtension = FileUtils2.getFileExtension(oldFile);
        
        /* Determine a filter to use with the File Dialog. */
        ExtensionFileFilter filter = chooseFileFilter(codeEditor);
        
        // The current normalized path is given to the dialog as the starting name.
        String fileName = FileUtils2.getAbsolutePathNormalized(oldFile);
        
        /*
         * Ask the File Dialog for a new name.
         */
        FileDialogs.setPendingRequest(new DialogOwnerHolder(codeEditor));
        // A null or invalid name means the user cancelled, and nothing is written.
        String newName = FileDialogs.chooseFileWithApprove(codeEditor, "Save File As", Collections.singletonList(filter), fileName, null, true);
        /* User hit cancel. */
        if (!StringUtils2.isValid(newName)) return;
        
        File newFile = new File(newName);
        
        /* Users are not required to input an extension, so add one. */
        if (!StringUtils2.isValid(FileUtils2.getExtension(newName))) 
        {
            /* Maintain the old extension if possible. */
            if (StringUtils2.isValid(oldExtension))
            {
                newName = newName + "." + oldExtension;
            }
            else
            {
                newName = newName + ".txt";
            }
            
            newFile = new File(newName);
        }
        
        try
        {
            ContentView contentView = EditorActions.getContentView(e);
            // The view is checked before writing, so a missing view means nothing is written at
            // all.
            if (contentView == null) return;
            
            /* Save the file to disk. */
            codeEditor.writeTo(new FileOutputStream(newFile.getAbsolutePath()));
            
            ViewPaneHost pane = contentView.getPaneHost();
            if (pane == null) return;
            
            ReportView report = pane.getController();
            if (report == null) return;
            
            // If the controller handles files of the old extension, hand it
            // the new name.
            //
            if (report instanceof FileTypeView)
            {
                FileTypeView fileTypeView = (FileTypeView) report;
                String[] extensions = fileTypeView.getExtensions();
                // A controller that handles the old extension only gets the new save name, and the
                // method returns before any view switching.
                for (String ext : extensions)
                {
                    if (ext.equalsIgnoreCase(oldExtension))
                    {
                        fileTypeView.setSaveName(newName);
                        return;
                    }
                }
            }
            
            /* Find the code view that holds this editor. */
            Component parent = codeEditor.getParent();
            // Walks up the component tree to the CodeView that contains this editor, or ends at
            // null.
            while ((parent != null) && ! (parent instanceof CodeView))
            {
                parent = parent.getParent();
            }            
                      
            // If the new file is open in another view, close that view.
            CodeView fileOpen = pane.findCodeView(newFile);
            // Another view already showing the target file is closed, so the file is not open
            // twice; this editor's own view is kept.
            if (fileOpen != null)
                if (fileOpen != parent)
                    pane.closeView(fileOpen);
                
            // Show newly created file in the editor associated with this actionEvent.
            if (parent != null) ((CodeView) parent).changeFile(newFile);
            
        }
        catch (IOException ex) // Failed to save file.
        {
            // The message shows the final name, including any extension that was added.
            CustomOptionPane.showTextDialog(codeEditor, "Could not save to file: " + newName + ".\n" + ex.getMessage(), "Could Not Save to File", JOptionPane.ERROR_MESSAGE);
        }
    }
}

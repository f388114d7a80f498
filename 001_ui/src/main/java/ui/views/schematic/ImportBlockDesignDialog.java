/*
 * Dialog that picks a block design file and imports it into the current project as a background
 * task. onOk first asks confirmOverwrite. Only when that returns true does it run the base OK
 * handling, build the file from the chooser's path again, and start an ImportBlockDesignTask
 * through a TaskRunner on the project window.
 */
package ui.views.schematic;

import java.awt.Component;
import java.io.File;

import javax.swing.JOptionPane;

import ui.ProjectWindow;
import ui.frmwork.resources.Resource;
import ui.project.Project2;
import ui.strings.ImportDialogStrings;
import ui.resources.ResourceHelper;
import ui.utils.files.ProjectFileView;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;

public class ImportBlockDesignDialog extends BaseDialog {

    private ProjectWindow window;
    private FileChooserField fileChooser;
    Project2 project;

  //---------------------------------------------------------------------------------------------
    public ImportBlockDesignDialog(ProjectWindow window) {
        super(window, "Import Block Design");
        this.window = window;
        this.project = this.window.getProjectRef();

        init();

        SwingUtils.setPreferredWidth(getContentPane(), SwingUtils.scale(500));
    }

  //---------------------------------------------------------------------------------------------
    @Override
    protected String getHelpText() {
        return "Import a block design from another project.";
    }
    
    //---------------------------------------------------------------------------------------------
    @Override
    protected Resource getHeaderKey() {
    	return ImportDialogStrings.ImportBlockDesignDialog_IMPORT_BLOCK_DESIGN_FROM_ANOTHER_PROJECT;
    }
  //---------------------------------------------------------------------------------------------
    @Override    
    protected Component createInputPanel() {
        FormBuilder panel = begin();

        // Limits the chooser to the extensions the project file view treats as block designs.
        String[] extensions = ProjectFileView.getBlockDesignExtensions();

        // Browse for block design files.
        ResourceHelper.lastPath = "Select file name";
        fileChooser = new FileChooserField(this, "Specify file", "Block Design Files", false, ImportDialogStrings.ImportBlockDesignDialog_SPECIFY_FILE, extensions);

        // Add controls to the panel.
        panel.addLabel(0,0,"File: ", ImportDialogStrings.ImportBlockDesignDialog_FILE, fileChooser, null);
        panel.addComponentRow(1,0,fileChooser,true);

        return panel;
    }

    //---------------------------------------------------------------------------------------------
    private boolean confirmOverwrite() {
        // With no path chosen this returns false, so onOk returns before the base OK handling and
        // no task is started.
        final String selectedFilePath = fileChooser.getFilePath(true);
        if (selectedFilePath == null) {
            return false;
        }

        // Check if the selected design already exists in the project.
        final File selectedDesignFile = new File(selectedFilePath);
        // Matching is by file name only, so a same-named file from any folder counts as already
        // existing.
        if (window.getProjectRef().getDesignMgr().hasDesign(selectedDesignFile.getName())) {
            int userSelection = CustomOptionPane.showTitledDialog(this, "A block design named '" + selectedDesignFile.getName() + "' already exists in this project. OK to overwrite?",
                    "Import Block Design", JOptionPane.OK_CANCEL_OPTION);

            // Only a result of 0, the OK choice in JOptionPane's OK/Cancel numbering, allows the
            // import; any other result returns false.
            return userSelection == 0;
        }

        // No design with that name exists, so no confirmation is needed.
        return true;
    }

    //---------------------------------------------------------------------------------------------
    @Override
    public void onOk() {
        if (!confirmOverwrite()) {
            return;
        }

        super.onOk();

        // Reached only after confirmOverwrite saw a non-null path.
        final File selectedDesignFile = new File(fileChooser.getFilePath(true));
        ImportBlockDesignTask task = new ImportBlockDesignTask(this, selectedDesignFile);
        new TaskRunner(window, task).startTask();
    }
}

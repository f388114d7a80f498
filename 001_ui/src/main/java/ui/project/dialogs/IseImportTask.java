/*
 * Imports an ISE project as a background task and then reports the result. execute calls
 * ProjectActions.importXise and stores either its success flag or the CommandFailedException it
 * throws. setProgress then shows an error dialog if an exception was caught, and otherwise shows
 * the result dialog unless the progress value equals TaskStatus.CANCELLED. The result dialog can
 * open the import summary log and, when the project was upgraded, shows an upgrade notice.
 */
package ui.project.dialogs;

import java.io.File;

import javax.swing.JOptionPane;

import ui.ProjectWindow;
import ui.actions.ProjectActions;
import ui.data.common.TaskStatus;
import ui.compatibility.popup.ProjectUpgradedDialog;
import ui.dialogs.widgets.ResultDialog;
import ui.frmwork.CommandFailedException;
import ui.frmwork.Task;
import ui.project.Project2;
import ui.project.XiseImport;
import ui.resources.MainMenuMgr;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;

class IseImportTask implements Task {

    /**
     * Set only when importXise throws, and it takes priority over the success flag in setProgress.
     */
    public CommandFailedException error;

    final String projectName;
    /**
     * Stays false when importXise throws, because the assignment never completes.
     */
    boolean succeeded;
    /**
     * Passed directly to importXise as its second argument.
     */
    final boolean overwrite;
    final ProjectWindow parentWindow;
    final Project2 projectRef;

    IseImportTask(String projectName, boolean overwrite, ProjectWindow window, Project2 project) {
        this.projectName = projectName;
        this.overwrite = overwrite;
        this.parentWindow = window;
        this.projectRef = project;
    }

    @Override
    public String getTitle() {
        return "Import ISE Project";
    }

    @Override
    public String getMessage() {
        return "Importing ISE project...";
    }

    @Override
    public boolean isIndeterminate() {
        return true;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void execute() {
        try {
            succeeded = ProjectActions.importXise(projectName, overwrite);
        } catch (CommandFailedException e) {
            error = e;
        }
    }

    @Override
    public void setProgress(int progress) {
        if (error != null) {
            // An empty or invalid exception message gets a generic hint; otherwise the message is
            // shown with its line breaks replaced by spaces so it fits on one line.
            if (!StringUtils2.isValid(error.getMessage())) {
                CustomOptionPane.showTextDialog(
                        parentWindow,
                        "Failed to import ISE project.  Please verify the project name, location, product family and project sources.", //$NON-NLS-1$
                        "Import ISE Project", JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
            } else {
                CustomOptionPane.showTextDialog(
                        parentWindow, "Unable to import ISE project: " + StringUtils2.replaceLineBreaks(error.getMessage(), " "), //$NON-NLS-1$ //$NON-NLS-2$
                        "Import ISE Project", JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
            }
        } else if (progress != TaskStatus.CANCELLED) {
            showImportResult();
        }
    }

    /**
     * Builds the message from succeeded, for example " Reading the ISE project completed
     * successfully." followed by a line about the log file. The dialog has a "View the log file"
     * check box and no Cancel button. The log is opened only when OK is pressed, the box is
     * checked and a parent window exists. Its path is taken from XiseImport.getSummaryFile(""),
     * and cleanup is called before the file opens.
     */
    public void showImportResult() {

        String success_message = " Reading the ISE project completed successfully."; //$NON-NLS-1$
        String failure_message = " Reading the ISE project completed with errors."; //$NON-NLS-1$
        String message = (succeeded) ? success_message : failure_message;

        message += "\nReview the log file for details."; //$NON-NLS-1$

        success_message = "Reading the ISE project completed successfully. Review the log file for details."; //$NON-NLS-1$
        failure_message = "Reading the ISE project completed with errors. Review the log file for details."; //$NON-NLS-1$

        String showLogBtn = "View the log file"; //$NON-NLS-1$

        ResultDialog ImportDetailsDialog = new ResultDialog(parentWindow, JOptionPane.INFORMATION_MESSAGE, message, "Import ISE Project", true, //$NON-NLS-1$
                (succeeded) ? MainMenuMgr.ImportISEProject_READING_ISE_PROJECT_COMPLETED_SUCCESSFULLY : MainMenuMgr.ImportISEProject_READING_ISE_PROJECT_COMPLETED_WITH);
        ImportDetailsDialog.setCheckBoxText(showLogBtn);
        ImportDetailsDialog.setCheckBoxVisible(true);
        ImportDetailsDialog.getCancelButton().setVisible(false);
        ImportDetailsDialog.showDialog();

        if (ImportDetailsDialog.isOK() && ImportDetailsDialog.isCheckBoxSelected() && (parentWindow != null)) {
            XiseImport xiseImport = new XiseImport(projectName, projectRef);
            String importlogpath = xiseImport.getSummaryFile(""); //$NON-NLS-1$
            xiseImport.cleanup();
            parentWindow.getCommandTarget().getFileOpener().openFile(new File(importlogpath), true, false, false, "ISE Import Log", null, 0, true);
        }

        // The upgrade notice appears only when a current view exists and the application is not in
        // interactive mode.
        if (projectRef.wasUpgraded() && (parentWindow != null) && (parentWindow.getCurrentView() != null) && !AppEnvironment.isInteractive()) {
            new ProjectUpgradedDialog(parentWindow.getCurrentView()).showDialog();
        }

    }

    @Override
    public boolean isFinished() {
        return false;
    }

}

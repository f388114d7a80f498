/*
 * Imports an XST or Synplicity synthesis project as a task and reports the outcome in dialogs.
 * execute calls the matching ProjectActions import and stores either its success flag or the
 * CommandFailedException it throws. setProgress then reads those fields. It shows an error dialog,
 * or a result dialog unless the status is cancelled. The result dialog can open the import's
 * summary log in the project window's file viewer.
 */
package ui.project.dialogs;

import java.io.File;

import javax.swing.JOptionPane;

import ui.ProjectWindow;
import ui.actions.ProjectActions;
import ui.boards.widgets.CheckBoxMessageDialog;
import ui.data.common.TaskStatus;
import ui.frmwork.CommandFailedException;
import ui.frmwork.Task;
import ui.frmwork.resources.Resource;
import ui.resources.MainMenuMgr;
import ui.project.Project2;
import ui.project.SynthImport;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;

class ImportSynthProjectTask implements Task {
	final SynthesisTool tool;
	final String projectPath;
	final boolean keepSources;
    final ProjectWindow parent;
    final Project2 project;

    /**
     * Non-null only when the import threw; setProgress checks it before looking at the success
     * flag.
     */
    public CommandFailedException failure;
    /**
     * Stays false when the import threw, so a result dialog would report errors.
     */
    boolean succeeded;

	ImportSynthProjectTask(SynthesisTool tool, String projectPath, boolean keepSources, ProjectWindow parent, Project2 project) {
		this.tool = tool;
		this.projectPath = projectPath;
		this.keepSources = keepSources;
	    this.parent = parent;
	    this.project = project;
	}

	@Override
	public String getTitle() {
		return "Import Synthesis Project";
	}

	@Override
	public String getMessage() {
		return "Importing synthesis project...";
	}

	@Override
	public void setProgress(int percent) {
        // The failure check comes before the cancel check, so a failure is reported even when
        // percent is the cancelled status.
        if (failure != null) {
            //handle/display errors
            if (StringUtils2.isValid(failure.getMessage())) {
            	// The exception text may span several lines; they are joined with spaces into a
            	// one-line message.
            	CustomOptionPane.showTextDialog(parent,
                        "Unable to import synthesis project: " + StringUtils2.joinLines(failure.getMessage(), " "),
                        "Import Synthesis Project", JOptionPane.ERROR_MESSAGE );
            } else {
            	CustomOptionPane.showTextDialog(parent,
                        "Failed to import synthesis project.  Please verify the project name, location, product family and project sources.",
                        "Import Synthesis Project", JOptionPane.ERROR_MESSAGE );
            }
        } else if (percent != TaskStatus.CANCELLED) {
            showResult();
        }
	}

    @Override
    public void execute() {
        try {
            if (tool == SynthesisTool.XST) {
                succeeded = ProjectActions.importXst(projectPath, keepSources);
            } else {
                succeeded = ProjectActions.importSynplify(projectPath, keepSources);
            }
        } catch (CommandFailedException e) {
            failure = e;
        }
    }

    public void showResult() {
    	
    	String result;
    	if (succeeded) {
            result = " Reading the synthesis project completed successfully.";
        } else {
        	result = " Reading the synthesis project completed with errors.";
        }
	
        result += "\nReview the log file for details.";
        String showlog = "View the log file";
        // The help resource follows the same success flag as the message text.
        Resource message = succeeded ? MainMenuMgr.ImportSynthProject_READING_SYNTHESIS_PROJECT_COMPLETED : MainMenuMgr.ImportSynthProject_READING_SYNTHESIS_PROJECT_COMPLETED_WITH;

        //Show dialogs
        CheckBoxMessageDialog rd = new CheckBoxMessageDialog(parent, JOptionPane.INFORMATION_MESSAGE, result, getTitle(), true, message);
        rd.setCheckBoxText(showlog);
        rd.setCheckBoxSelected(true);           //Set "View the log file" checked
        // Only OK is offered. If the dialog is closed any other way, no log is opened even with
        // the box checked.
        rd.getCancelButton().setVisible(false);
        rd.showDialog();
        if (!rd.isOK()) {
            return;
        }

        if (rd.isCheckBoxSelected()) { // View log
            if (parent != null) {
                // The importer is used only to look up the summary file path for the matching tool
                // and is closed before the viewer opens that file.
                SynthImport importer = new SynthImport(projectPath, project);
                String summFile = "";
                if (tool == SynthesisTool.XST) {
                    summFile = importer.getSummaryFile(ui.project.SynthesisTool.XST, summFile);
                } else {
                    summFile = importer.getSummaryFile(ui.project.SynthesisTool.Synplicity, summFile);
                }

                importer.close();
                parent.getCommandTarget().getFileViewer().openFile(new File(summFile), true, false, false, "Synthesis Import Log", null, 0, true);
            }
        }
	}

    @Override
    public boolean isIndeterminate() {
        return true;
    }

    @Override
    public boolean isFinished() {
        return false;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }
}

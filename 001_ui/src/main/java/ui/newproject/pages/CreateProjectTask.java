/*
 * Task that builds a new RTL project from the dialog's name, directory and selected board, then
 * reports the outcome. execute does the work and leaves either the created project on the dialog
 * or the caught exception in failure. setProgress reads failure to choose its path. On failure it
 * shows an error dialog and restores the dialog's controls. On success it sets Verilog as the
 * target language and brings the project forward. Because failure is the state shared between the
 * two calls, setProgress must run after execute.
 */
package ui.newproject.pages;

import javax.swing.JOptionPane;

import ui.actions.ProjectActions;
import ui.data.prefs.AppContext2;
import ui.data.prefs.Board;
import ui.data.design.AbstractTask;
import ui.data.design.DesignMode;
import ui.frmwork.CommandFailedException;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;

class CreateProjectTask
    extends AbstractTask {
    /**
     * Assigned only in execute's catch block. It stays null when creation succeeded and also when
     * no board was selected.
     */
    public CommandFailedException failure;
    final EducationalProjectDialog owner;
    
    CreateProjectTask(EducationalProjectDialog dialog ) {
        super();
        owner = dialog;
    }

    @Override
    public String getTitle() {
        return "Create Project";
    }

    @Override
    public String getMessage() {
        return "Creating project...";
    }

    @Override
    public boolean isIndeterminate() {
        return true;
    }

    @Override
    public boolean isFinished() {
        return true;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public String getShowDialogKey() {
        return "SHOW_CW_MSG_DIALOG_DUMMY_ALWAYS_SHOW";
    }

    @Override
    public void execute() {
        Object obj = owner.boardSelector.getSelection();
        // If the selection is not a Board, or nothing is selected, execute returns without
        // creating anything and without recording a failure.
        Board b =
            (obj instanceof Board) ? (Board)obj : null;
        if (b == null)
            return;

        try {
            owner.project = ProjectActions.createProject(
                owner.getProjectName(),
                owner.getProjectDirectory(true),
                null,
                b,
                false);

            // A null project is routed into the same catch block as a thrown failure, so
            // setProgress reports it too.
            if (owner.project == null)
                throw new CommandFailedException(null);

            ProjectActions.setDesignMode(
                owner.project,
                DesignMode.RTL);

        } catch (CommandFailedException cfex) {
            failure = cfex;
        }
    }

    @Override
    public void setProgress(int progress) {
        if (failure != null) {
            // A failure without a valid message gets a generic text naming the product. Otherwise
            // the message's lines are joined with single spaces into one line.
            if (!StringUtils2.isValid(failure.getMessage())) {
                CustomOptionPane.showTextDialog(
                    owner.getMainFrame(),
                    "Failed to create project. Please verify the project name, location and board.  Also, try restarting "
                        + AppContext2
                            .getInstance()
                            .getProductName()
                        + ".",
                    "New Project",
                    JOptionPane.ERROR_MESSAGE);
            } else {
                CustomOptionPane.showTextDialog (
                    owner.getMainFrame(),
                    "Error encountered during project creation: "
                        + StringUtils2.joinLines(
                            failure.getMessage(),
                            " "),
                    "Project Error",
                    JOptionPane.ERROR_MESSAGE);
            }

            // Controls are restored only on the failure path. On success the dialog instead brings
            // the project to the front.
            owner.restoreControls();
        } else {
            ProjectActions.setTargetLang(owner.project, "Verilog");
            owner.bringExistingProjectToFront();
        }
    }
}

package ui.constraints.dialog;

import ui.actions.RunPropertyUpdater;
import ui.data.common.TaskStatus;
import ui.data.design.ConstraintSet;
import ui.frmwork.CommandId;
import ui.project.Project2;
import ui.utils.StringUtils2;
import ui.views.workspace.DialogOwner;
import ui.frmwork.BackgroundTask;

/**
 * This task saves the constraints into a new constraints set and optionally makes it active.
 */
class SaveConstraintsTask extends BackgroundTask {
    //
    // Member Variables
    //
    // The dialog that invoked the task
    final SaveConstraintsAsDialog dialog;
    // The name of the constraints set
    final String                constraintsSetName;

    /**
     * Constructor.
     * @param dialog    The dialog invoking the task.
     * @param owner     The owner of the task's dialogs.
     * @param constraintsSetName The name of the new constraints set.
     */
    SaveConstraintsTask(SaveConstraintsAsDialog dialog, DialogOwner owner, String constraintsSetName) {
        // Not cancellable, indeterminate, and runs in the background.
        super(owner);
        this.dialog = dialog;
        this.constraintsSetName = constraintsSetName;
    }

    /**
     * Returns the dialog title.
     * @return returns the dialog title.
     */
    @Override
    public String getTaskTitle() {
        return CommandId.SAVE_DESIGN_AS.getText(true);
    }

    /**
     * Returns text which is displayed while the task is being performed.
     * @return returns text which is displayed while the task is being performed.
     */
    @Override
    public String getProgressMessage() {
        return "Saving constraints...";
    }


    /**
     * Returns true if the task can be stopped, false if the task can not be stopped.
     * @return boolean: true if the task can be stopped.
     */
    @Override
    public boolean isCancellable() {
        return false;
    }

    /**
     * Saves the constraints into the new set, using the optional constraints file.
     */
    @Override
    public void onComplete() {
        super.onComplete();

        String constraintsFile = dialog.fileForm.getPath(false);
        String baseDir = null;

        // A directory is passed only when a file name was given. With local to project and no
        // initial directory, getFile is a bare name, so getParent is null; a fixed directory
        // "/w/c" gives "/w/c".
        if (StringUtils2.isValid(constraintsFile)) {
            baseDir = dialog.fileForm.getFile().getParent();
        }

        DocumentChangeListener.saveConstraintsAs(dialog.project.getDesignSession(), constraintsSetName, baseDir, constraintsFile);
    }

    /**
     * Makes the new constraints set active if requested.
     *
     * @param status contains the status of the task after completion.
     */
    @Override
    public void onResult(int status) {
        super.onResult(status);

        // Nothing is activated after a failure, when Make active is unticked, or when the new set
        // cannot be found.
        if (status == TaskStatus.FAILED) {
            return;
        }

        if (!dialog.makeActiveCheckBox.isSelected()) {
            return;
        }

        Project2 project = dialog.project.getProject();
        ConstraintSet cs = project.getDesignMgr().findConstraintSet(constraintsSetName);

        if (cs == null) {
            return;
        }

        // Simple mode passes no run. Otherwise the active run is updated to use the new set.
        if (project.isSimpleMode()) {
            RunPropertyUpdater.updateRunProperties(project, null, null, null, null, cs, null, true, false);
        } else {
            RunPropertyUpdater.updateRunProperties(project, project.getActiveRun(), null, null, null, null, cs, null, true, false);
        }
    }

    /**
     * Returns true if the task shows an animating progress icon.
     *
     * @return boolean: true if the task shows an animating progress icon.
     */
    @Override
    public boolean isIndeterminate() {
        return true;
    }

    /**
     * Returns true if the task runs in the background.
     */
    @Override
    public boolean runsInBackground() {
        return true;
    }
}

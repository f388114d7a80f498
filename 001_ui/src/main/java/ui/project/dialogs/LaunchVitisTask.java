/*
 * Launches the Vitis IDE through DesignActions as a task and shows an error dialog when the launch
 * reports failure.
 */
package ui.project.dialogs;

import javax.swing.JOptionPane;

import ui.actions.DesignActions;
import ui.frmwork.Task;
import ui.utils.swing.CustomOptionPane;

class LaunchVitisTask implements Task {
    /**
     * False until execute stores the result from DesignActions; setProgress shows the error
     * whenever it is false.
     */
    boolean launched;
    final LaunchVitisAction owner;

    LaunchVitisTask(LaunchVitisAction owner) {
        this.owner = owner;
    }

    @Override
    public String getTitle() {
        return "Launch Vitis IDE";
    }

    @Override
    public String getMessage() {
        return "Launching Vitis IDE..";
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void execute() {
        launched = DesignActions.launchVitis();
    }

    @Override
    public void setProgress(int percent) {
        if (!launched) {
            // The error dialog is parented to the owning action's tab frame and uses this task's
            // title.
            CustomOptionPane.showTextDialog(owner.tab.getFrame(), "Vitis IDE launch failed", this.getTitle(), JOptionPane.ERROR_MESSAGE);
        }
    }

    @Override
    public boolean isIndeterminate() {
        return true;
    }

    @Override
    public boolean isFinished() {
        return true;
    }
}

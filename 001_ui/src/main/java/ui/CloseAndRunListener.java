package ui;

import ui.actions.ProjectActions;
import ui.frmwork.CommandFailedException;
import ui.frmwork.Task;
import ui.utils.AppEnvironment;

/**
 * Called by the exit prompt once the user agreed to close the project while its runs are still
 * going: closes the project of the tab, then runs the task that needed the project closed.
 */
class CloseAndRunListener implements Runnable {
    final PlanAheadBaseTab owner;

    final Task task;

    CloseAndRunListener(PlanAheadBaseTab owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        if (owner.getProject() != null) {
            ProjectActions.closeProject(owner.getProject(), true);
        }
        if (task == null || !task.isAvailable()) {
            return;
        }
        try {
            task.execute();
        } catch (CommandFailedException e) {
            AppEnvironment.logError(e);
        }
    }
}

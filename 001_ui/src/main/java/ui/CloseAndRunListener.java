package ui;

import ui.actions.ProjectActions;
import ui.boards.widgets.TaskRunner;
import ui.frmwork.Task;

/**
 * Called by the exit prompt once the user agreed to close the project while its runs are still
 * going: closes the project of the tab, then runs the task that needed the project closed, as the
 * tab runs it when no project is open.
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
        // The project is looked up at run time, since it may have closed while the prompt was
        // open.
        if (owner.getProject() != null) {
            ProjectActions.closeProject(owner.getProject(), true);
        }
        if (task != null) {
            // Starts only after closing returns, so the task runs with no project open in the tab.
            new TaskRunner(owner.getWindow(), task, true, false).start();
        }
    }
}

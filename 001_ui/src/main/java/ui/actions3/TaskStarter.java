package ui.actions3;

import ui.data.common.TaskStatus;
import ui.frmwork.CommandFailedException;
import ui.frmwork.Task;
import ui.utils.AppEnvironment;

/**
 * With no background task active, runs the task through a TaskRunner. Otherwise it runs inline and
 * always reports DONE, even after CommandFailedException.
 */
class TaskStarter implements Runnable {

    final Task task;

    final PrimitivesPopupMenu owner;

    TaskStarter(PrimitivesPopupMenu owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        if (!AppEnvironment.isBackgroundTaskActive()) {
            new ui.boards.widgets.TaskRunner(owner.parentWindow, task)
                    .startTask();
        }
        else {
            try {
                task.execute();
            }
            catch (CommandFailedException e) {
                // Failures are ignored; completion is reported regardless.
            }
            task.setProgress(TaskStatus.DONE);
        }
    }

}

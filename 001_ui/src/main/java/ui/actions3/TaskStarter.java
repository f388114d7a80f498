package ui.actions3;

import ui.data.common.TaskStatus;
import ui.frmwork.CommandFailedException;
import ui.frmwork.Task;
import ui.utils.AppEnvironment;

/**
 * With no background task active, runs the task through a TaskRunner. Otherwise it runs inline and
 * reports DONE, or FAILED after CommandFailedException.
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
            int status = TaskStatus.DONE;
            try {
                task.execute();
            }
            catch (CommandFailedException e) {
                status = TaskStatus.FAILED;
            }
            task.setProgress(status);
        }
    }

}

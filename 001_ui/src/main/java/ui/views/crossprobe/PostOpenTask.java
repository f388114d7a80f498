package ui.views.crossprobe;

import ui.boards.widgets.TaskRunner;
import ui.frmwork.Task;
import ui.views.workspace.DialogOwner;

/**
 * Runs a cross-probing task once the design that it needs has opened; the task is dropped while
 * the workspace is busy with another one.
 */
class PostOpenTask implements Runnable {

  final DialogOwner owner;
  final Task task;

  PostOpenTask(DialogOwner owner, Task task) {
    this.owner = owner;
    this.task = task;
  }

  @Override
  public void run() {
    // While the workspace is busy, the task is dropped rather than queued, and this class never
    // runs it later.
    if (!owner.isBusy()) {
      new TaskRunner(owner.getFrame(), task).start();
    }
  }
}

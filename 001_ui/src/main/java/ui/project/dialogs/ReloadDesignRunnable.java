/*
 * Runnable that ReloadDesignDialog hands to ExitPrompt; running it starts the reload task in a
 * TaskRunner parented to the design window's owner window.
 */
package ui.project.dialogs;

import ui.boards.widgets.TaskRunner;
import ui.frmwork.Task;

class ReloadDesignRunnable implements Runnable
{
  final Task task;

  final ReloadDesignDialog owner;

  ReloadDesignRunnable(ReloadDesignDialog owner, Task task)
  {
    this.owner = owner;
    this.task = task;
  }

  public void run()
  {
    TaskRunner runner = new TaskRunner(owner.designWindow.getOwnerWindow(), task);
    runner.startTask();
  }
}

package ui.project.dialogs;

import ui.boards.widgets.TaskRunner;

/**
 * Starts the archive task once the exit prompt has let the unsaved designs be saved.
 */
class ArchiveProjectRunnable implements Runnable
{
  final ArchiveProjectDialog owner;
  final ArchiveProjectTask task;

  ArchiveProjectRunnable(ArchiveProjectDialog owner, ArchiveProjectTask task)
  {
    this.owner = owner;
    this.task = task;
  }

  @Override
  public void run()
  {
    // Runs the task on a TaskRunner owned by the project's window.
    new TaskRunner(owner.project.getOwnerWindow(), task).startTask();
  }
}

/*
 * Runnable that runs a task in the way the workspace's mode allows. When docked or floating, the
 * workspace runs it. Otherwise the parent window's project is closed and a new TaskRunner on the
 * status bar starts it.
 */
package ui;

import ui.actions.ProjectActions;
import ui.boards.widgets.TaskRunner;
import ui.frmwork.Task;
import ui.utils.UiActions;

class DeferredTaskRunner implements Runnable
  {
  final Task task;
  final PlanAheadBaseTab owner;

  DeferredTaskRunner(final PlanAheadBaseTab vo, final Task task)
    {
    this.owner = vo;
    this.task = task;
    }

  public void run()
    {
    // Nothing runs unless some view of the workspace has dirty state; a workspace with no views
    // matches none, so it also returns here.
    if (owner.getWorkspace().getViews().stream().noneMatch(v -> v.getDirtyStateManager().hasDirty()))
      {
      return;
      }

    if (owner.getWorkspace().isDockedMode())
      {
      owner.getWorkspace().runTask(task, false, true, false, false);
      }
    else if (owner.getWorkspace().isFloatingMode())
      {
      owner.getWorkspace().runTask(true, task, true, false);
      }
    else
      {
      ProjectActions.closeProject(owner.getParentWindow().getProjectRef(), false);
      final TaskRunner runner = new TaskRunner(UiActions.getStatusBar(), task, true, false);
      runner.startTask();
      }
    }
  }

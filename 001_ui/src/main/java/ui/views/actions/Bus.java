package ui.views.actions;

import ui.boards.widgets.TaskRunner;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Base of the hardware manager's commands that create the default dashboards: one dashboard for
 * each kind of debug core of the open devices, built in a background task whose progress shows
 * while the dashboards open.
 */
public abstract class Bus extends ViewAction {

  /** The runner of the task that creates the dashboards, while it runs. */
  protected TaskRunner taskRunner;

  protected Bus(ProjectView view) {
    super(view);
  }

  /** Creates the default dashboards in a background task. */
  protected void createDefaultDashboards() {
    // A new runner on every call; a call while one runs replaces the field, leaving the earlier
    // runner unreferenced here.
    taskRunner = new TaskRunner(parentWindow, new CreateDashboardsTask(this));
    taskRunner.start();
  }
}

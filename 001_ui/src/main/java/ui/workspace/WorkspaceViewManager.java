/*
 * View manager that creates the workspace view once and reuses it: later createView calls return
 * that first view, whatever project they pass.
 */
package ui.workspace;

import ui.project.Project;
import ui.project.Project2;
import ui.views.ProjectView;
import ui.views.workspace.DialogOwner;
import ui.views.tabs.ViewManager;

public class WorkspaceViewManager extends ViewManager {
  public WorkspaceViewManager(final Project2 project, final DialogOwner parentWindow) {
    super(project, parentWindow);
  }

  @Override
  protected ProjectView createView(final Project project) {
    if (this.workspaceView != null) {
      return this.workspaceView;
    }

    // Built from the project's model and the project itself, with the manager's window as parent.
    this.workspaceView = new WorkspaceView(this.window, project.getProjectModel(), project);

    return this.workspaceView;
  }
}

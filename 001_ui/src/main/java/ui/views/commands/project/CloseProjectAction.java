package ui.views.commands.project;

import javax.swing.SwingUtilities;

import ui.PlanAheadBaseTab;
import ui.actions.ProjectActions;
import ui.project.Project2;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Closes the project of the view (File > Close Project, which the window's close listener runs).
 */
public class CloseProjectAction extends ViewAction {

  public CloseProjectAction(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    return view.hasOpenProject() && !isBusy();
  }

  /** Asks first (a running task is named), then closes the project; the window shows its start page. */
  @Override
  protected void run() {
    // Only the answer 0 from the confirmation closes the project; any other answer leaves it open.
    if (PlanAheadBaseTab.confirmCloseOpenProject("Close Project", parentWindow, project) == 0) {
      // closed once this command has returned, so the window lays itself out for no project
      Project2 closing = project;
      // The project is copied to a local first, so the deferred close acts on this project even if
      // the field changes before it runs.
      SwingUtilities.invokeLater(() -> ProjectActions.closeProject(closing, true));
    }
  }

  @Override
  protected String getCommandName() {
    return "CloseProject";
  }
}

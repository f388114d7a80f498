package ui.views.commands.project;

import java.awt.event.ActionEvent;

import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Closes the project of the view, the way the window's own close command does.
 */
public class CloseProjectAction extends ViewAction {

  public CloseProjectAction(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    return isProjectOpen() && !isBusy();
  }

  @Override
  protected void run() {
    parentWindow.createCloseProjectAction().actionPerformed(new ActionEvent(view, ActionEvent.ACTION_PERFORMED, "CloseProject"));
  }

  @Override
  protected String getCommandName() {
    return "CloseProject";
  }
}

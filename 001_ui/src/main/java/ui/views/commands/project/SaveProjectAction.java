package ui.views.commands.project;

import java.awt.event.ActionEvent;

import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Saves the project of the view, the way the window's own save command does.
 */
public class SaveProjectAction extends ViewAction {

  public SaveProjectAction(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    return isProjectOpen() && !isBusy() && !project.isReadOnly();
  }

  @Override
  protected void run() {
    parentWindow.createSaveProjectAction().actionPerformed(new ActionEvent(view, ActionEvent.ACTION_PERFORMED, "SaveProject"));
  }

  @Override
  protected String getCommandName() {
    return "SaveProject";
  }
}

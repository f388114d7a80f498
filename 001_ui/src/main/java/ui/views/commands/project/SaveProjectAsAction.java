package ui.views.commands.project;

import ui.project.dialogs.SaveProjectAsDialog;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Opens the dialog that saves the project under another name and directory.
 */
public class SaveProjectAsAction extends ViewAction {

  public SaveProjectAsAction(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    // Unlike SaveProjectAction, this does not check read-only: the project may be saved under
    // another name and directory.
    return isProjectOpen() && !isBusy();
  }

  @Override
  protected void run() {
    new SaveProjectAsDialog(view.getFrame(), view).showDialog();
  }

  @Override
  protected String getCommandName() {
    return "SaveProjectAs";
  }
}

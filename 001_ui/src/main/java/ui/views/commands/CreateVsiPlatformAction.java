package ui.views.commands;

import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;
import ui.views.schematic.CreatePlatformDialog;

/**
 * Opens the dialog that creates a platform in the project's board repository.
 */
public class CreateVsiPlatformAction extends ViewAction {

  public CreateVsiPlatformAction(ProjectView view) {
    super(view);
  }

  @Override
  public boolean isEnabledCheck() {
    // Enabled only with a project open and nothing busy, since the dialog creates the platform for
    // that project.
    return project != null && !isBusy();
  }

  @Override
  protected void run() {
    new CreatePlatformDialog(view.getFrame(), view).showDialog();
  }

  @Override
  protected String getCommandName() {
    return "CreateVsiPlatform";
  }
}

package ui.views.commands;

import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;
import ui.views.schematic.BuildHardwareDialog;

/**
 * Opens the dialog that builds the hardware of a system of the project.
 */
public class BuildVsiHardwareAction extends ViewAction {

  public BuildVsiHardwareAction(ProjectView view) {
    super(view);
  }

  @Override
  public boolean isEnabledCheck() {
    // Needs an open project and no running task.
    return project != null && !isBusy();
  }

  @Override
  protected void run() {
    new BuildHardwareDialog(view.getFrame(), view).showDialog();
  }

  @Override
  protected String getCommandName() {
    return "BuildVsiHardware";
  }
}

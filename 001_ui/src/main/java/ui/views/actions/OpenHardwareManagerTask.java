/*
 * Background task that opens the Hardware Manager for the command's project and is titled with the
 * command's label; isFinished always returns true.
 */
package ui.views.actions;

import ui.frmwork.CommandId;
import ui.tcl.TargetActions;
import ui.frmwork.BackgroundTask;

class OpenHardwareManagerTask extends BackgroundTask {
  final OpenHardwareManagerCommand command;

  public OpenHardwareManagerTask(OpenHardwareManagerCommand command) {
    super(command.parentWindow.getOwner());
    this.command= command;
  }

  @Override
  public String getTitle() {
    return CommandId.OPEN_HARDWARE_MANAGER.getLabel(true);
  }

  @Override
  public String getMessage() {
    return "Opening Hardware Manager...";
  }

  @Override
  public void execute() {
    // Runs the inherited execute step before asking TargetActions to open the Hardware Manager.
    super.execute();
    TargetActions.openHardwareManager(command.parentWindow.getProject());
  }

  @Override
  public boolean isFinished() {
    return true;
  }
}

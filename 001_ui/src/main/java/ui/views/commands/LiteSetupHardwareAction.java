package ui.views.commands;

import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Sets up the hardware in one step: opens the hardware manager and connects to the first target
 * of this machine's hardware server.
 */
public class LiteSetupHardwareAction extends ViewAction {

  public LiteSetupHardwareAction(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    return !isBusy();
  }

  @Override
  protected void run() {
    // The manager is opened even when no connect action is found or it cannot run now; no target
    // is connected then.
    runTclCommand("open_hw_manager");
    ActionHandler connect = findAction(CommandId.AUTO_CONNECT_TARGET);
    if (connect != null && connect.canRunNow()) {
      connect.runWithHandling();
    }
  }

  @Override
  protected String getCommandName() {
    return "LiteSetupHardware";
  }
}

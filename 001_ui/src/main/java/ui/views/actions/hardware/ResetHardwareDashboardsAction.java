package ui.views.actions.hardware;

import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.views.HardwareDebugView;

/**
 * Resets the dashboards of the hardware manager: all dashboards close, and the default ones are
 * created again.
 */
public class ResetHardwareDashboardsAction extends CloseHardwareDashboardsAction {

  public ResetHardwareDashboardsAction(HardwareDebugView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    return HardwareDashboards.isEnabled() && !isBusy();
  }

  @Override
  protected void run() {
    closeDashboards();
    // The record is cleared between closing and creating, so defaults are made again even for
    // targets that already had them.
    HardwareDashboards.clearState();
    ActionHandler defaults = findAction(CommandId.DEFAULT_HARDWARE_DASHBOARDS);
    // When the defaults action is missing or cannot run now, the dashboards just stay closed.
    if (defaults != null && defaults.canRunNow()) {
      defaults.runWithHandling();
    }
  }

  @Override
  public String getHandlerName() {
    return "ResetHardwareDashboards";
  }
}

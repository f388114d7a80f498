package ui.views.actions.hardware;

import ui.views.HardwareDebugView;
import ui.views.actions.Bus;

/**
 * Creates the default dashboards of the open devices: one for each kind of debug core.
 */
public class DefaultHardwareDashboardsAction extends Bus {

  public DefaultHardwareDashboardsAction(HardwareDebugView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    // Not while the view is busy or while taskRunner is set.
    return HardwareDashboards.isEnabled() && !isBusy() && taskRunner == null;
  }

  @Override
  protected void run() {
    createDefaultDashboards();
  }

  @Override
  public String getHandlerName() {
    return "DefaultHardwareDashboards";
  }
}

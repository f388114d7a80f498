/*
 * Closes every dashboard of the hardware debug layout, and is offered only while that layout holds
 * at least one dashboard.
 */
package ui.views.actions.hardware;

import java.util.ArrayList;

import ui.views.HardwareDebugView;
import ui.views.commands.base.ViewAction;
import ui.views.labutil.dashboard.DashboardInfo;

/**
 * Closes all dashboards of the hardware manager.
 */
public class CloseHardwareDashboardsAction extends ViewAction {

  protected final HardwareDebugView debugView;

  public CloseHardwareDashboardsAction(HardwareDebugView view) {
    super(view);
    this.debugView = view;
  }

  @Override
  protected boolean canRun() {
    return !debugView.getDebugLayout().getDashboards().isEmpty();
  }

  /** Closes every dashboard. */
  protected void closeDashboards() {
    // The loop walks a copy of the list, so closing a dashboard cannot disturb the iteration if
    // the close also removes it from the layout's list.
    for (DashboardInfo info : new ArrayList<DashboardInfo>(debugView.getDebugLayout().getDashboards())) {
      info.close();
    }
  }

  @Override
  protected void run() {
    closeDashboards();
  }

  @Override
  public String getHandlerName() {
    return "CloseHardwareDashboards";
  }
}

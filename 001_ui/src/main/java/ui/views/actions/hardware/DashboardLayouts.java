package ui.views.actions.hardware;

import ui.views.ProjectView;
import ui.views.labutil.dashboard.DashboardInfo;

/**
 * Keeps the dashboards of the hardware manager in step with the targets: when a target opens or
 * changes, the dashboards show its debug cores again.
 */
public final class DashboardLayouts {

  private DashboardLayouts() {
  }

  public static void refreshLayout(ProjectView view) {
    // Nothing happens for a null view or while dashboards are switched off.
    if (view != null && HardwareDashboards.isEnabled()) {
      DashboardInfo.refreshDashboards(view);
    }
  }
}

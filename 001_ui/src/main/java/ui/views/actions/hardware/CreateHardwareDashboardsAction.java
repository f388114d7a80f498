/*
 * Creates and opens one dashboard for each selected debug core of the listed kinds, each named
 * after its core and holding only that core, then refreshes the view's dashboards. The command is
 * offered only while dashboards are enabled and such a core is selected.
 */
package ui.views.actions.hardware;

import java.util.Collections;
import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.views.HardwareDebugView;
import ui.views.commands.base.ViewAction;
import ui.views.labutil.dashboard.DashboardInfo;
import ui.views.tabs.ViewManager;

/**
 * Creates a dashboard for each selected debug core, named after the core and showing it.
 */
public class CreateHardwareDashboardsAction extends ViewAction {

  public CreateHardwareDashboardsAction(HardwareDebugView view) {
    super(view);
  }

  /** The selected debug cores. */
  private List<DataObject> getCores() {
    // Only these eight core kinds count; any other selected object is ignored, both for enabling
    // the command and for the run.
    return getSelectedOfKind(DataType.HW_ILA, DataType.HW_VIO, DataType.HW_SYSMON, DataType.HW_MIG, DataType.HW_DDRMC,
        DataType.HW_HBM, DataType.HW_PCIE, DataType.HW_IBERT);
  }

  @Override
  protected boolean canRun() {
    return HardwareDashboards.isEnabled() && !getCores().isEmpty();
  }

  @Override
  protected void run() {
    ViewManager viewManager = view.getViewManager();
    for (DataObject core : getCores()) {
      DashboardInfo dashboard = viewManager.createDashboard(core.getName() + " Dashboard",
          Collections.singletonList(core.getName()));
      dashboard.open();
    }
    // The refresh runs once, after every new dashboard is open, rather than once for each.
    DashboardInfo.refreshDashboards(view);
  }

  @Override
  public String getHandlerName() {
    return "CreateHardwareDashboards";
  }
}

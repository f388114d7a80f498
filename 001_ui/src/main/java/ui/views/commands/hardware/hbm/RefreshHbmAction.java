package ui.views.commands.hardware.hbm;

import ui.data.prefs.DataType;
import ui.views.ProjectView;
import ui.views.commands.hardware.HardwareObjectsAction;

/**
 * Reads the status and the activity counters of the selected high-bandwidth memory cores again.
 */
public class RefreshHbmAction extends HardwareObjectsAction {

  public RefreshHbmAction(ProjectView view) {
    // All selected cores are refreshed by one command that the base class builds.
    super(view, "refresh_hw_hbm", "get_hw_hbms", DataType.HW_HBM);
  }

  @Override
  public String getActionName() {
    return "RefreshHbm";
  }
}

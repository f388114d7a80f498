package ui.views.commands.hardware.ddrmc;

import ui.data.prefs.DataType;
import ui.views.ProjectView;
import ui.views.commands.hardware.HardwareObjectsAction;

/**
 * Reads the status and the calibration results of the selected DDR memory controllers again.
 */
public class RefreshDdrmcAction extends HardwareObjectsAction {

  public RefreshDdrmcAction(ProjectView view) {
    // All selected controllers are refreshed by one command that the base class builds.
    super(view, "refresh_hw_ddrmc", "get_hw_ddrmcs", DataType.HW_DDRMC);
  }

  @Override
  public String getActionName() {
    return "RefreshDdrmc";
  }
}

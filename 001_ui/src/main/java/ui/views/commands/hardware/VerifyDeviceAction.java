package ui.views.commands.hardware;

import ui.data.prefs.DataType;
import ui.views.ProjectView;

/**
 * Verifies the configuration of the selected devices against their programming files.
 */
public class VerifyDeviceAction extends HardwareObjectsAction {

  public VerifyDeviceAction(ProjectView view) {
    // All selected devices are verified by one command that the base class builds.
    super(view, "verify_hw_devices", "get_hw_devices", DataType.HW_DEVICE);
  }

  @Override
  public String getActionName() {
    return "VerifyDevice";
  }
}

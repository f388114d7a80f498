package ui.views.commands.hardware;

import ui.data.prefs.DataType;
import ui.views.ProjectView;

/**
 * Refreshes the selected hardware devices: their status and debug cores are read again.
 */
public class RefreshDeviceAction extends HardwareObjectsAction {

  public RefreshDeviceAction(ProjectView view) {
    // All selected devices are refreshed by one command that the base class builds.
    super(view, "refresh_hw_device", "get_hw_devices", DataType.HW_DEVICE);
  }

  @Override
  public String getActionName() {
    return "RefreshDevice";
  }
}

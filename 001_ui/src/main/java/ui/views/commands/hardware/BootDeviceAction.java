package ui.views.commands.hardware;

import ui.data.prefs.DataType;
import ui.views.ProjectView;

/**
 * Boots the selected devices from their boot images.
 */
public class BootDeviceAction extends HardwareObjectsAction {

  public BootDeviceAction(ProjectView view) {
    // All selected devices are booted by one command that the base class builds.
    super(view, "boot_hw_device", "get_hw_devices", DataType.HW_DEVICE);
  }

  @Override
  public String getActionName() {
    return "BootDevice";
  }
}

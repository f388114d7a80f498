package ui.views.commands.hardware;

import ui.data.prefs.DataType;
import ui.views.ProjectView;

/**
 * Programs the selected devices with the programming files set on them.
 */
public class ProgramDeviceAction extends HardwareObjectsAction {

  public ProgramDeviceAction(ProjectView view) {
    super(view, "program_hw_devices", "get_hw_devices", DataType.HW_DEVICE);
  }

  @Override
  public String getActionName() {
    return "ProgramDevice";
  }
}

package ui.views.commands.hardware;

import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.filechooser.FileDialogs;
import ui.views.ProjectView;

/**
 * Reads the contents of the configuration memory of the selected device back into a file that
 * the user names.
 */
public class ReadbackConfigMemoryAction extends HardwareObjectsAction {

  public ReadbackConfigMemoryAction(ProjectView view) {
    super(view, "readback_hw_cfgmem", "get_hw_devices", DataType.HW_DEVICE, DataType.HW_CONFIG_MEMORY);
  }

  /** The selected devices, and the devices of the selected configuration memories. */
  @Override
  protected List<DataObject> getTargets() {
    // Uses the program command's mapping, so a selected memory is read back through its device.
    return ProgramConfigMemoryAction.devicesOf(super.getTargets());
  }

  @Override
  protected void run() {
    List<DataObject> devices = getTargets();
    if (devices.isEmpty()) {
      return;
    }
    String path = FileDialogs.chooseFile(view.getFrame(), "Readback Configuration Memory",
        new String[] {"mcs", "bin", "hex"}, "Memory Configuration Files", true);
    if (path != null) {
      // Only the first device is read back. Backslashes become slashes, and braces keep a path
      // with spaces as one Tcl word.
      runTclCommand("readback_hw_cfgmem -file {" + path.replace('\\', '/') + "} -hw_cfgmem [get_property PROGRAM.HW_CFGMEM "
          + objectsOf(devices.subList(0, 1)) + "]");
    }
  }

  @Override
  public String getActionName() {
    return "ReadbackConfigMemory";
  }
}

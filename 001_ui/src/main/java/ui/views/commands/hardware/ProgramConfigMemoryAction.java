package ui.views.commands.hardware;

import java.util.Arrays;
import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.filechooser.FileDialogs;
import ui.views.ProjectView;

/**
 * Programs the configuration memory device attached to the selected device with a memory
 * configuration file that the user picks.
 */
public class ProgramConfigMemoryAction extends HardwareObjectsAction {

  public ProgramConfigMemoryAction(ProjectView view) {
    super(view, "program_hw_cfgmem", "get_hw_devices", DataType.HW_DEVICE);
  }

  /** The configuration memory of a device is its PROGRAM.HW_CFGMEM property. */
  @Override
  protected String buildCommand(List<DataObject> devices) {
    return "program_hw_cfgmem -hw_cfgmem [get_property PROGRAM.HW_CFGMEM " + objectsOf(devices) + "]";
  }

  /**
   * The user picks the memory configuration file (one that Generate Memory Configuration File
   * wrote) that becomes the memory's PROGRAM.FILES, then the memory is programmed with it.
   */
  @Override
  protected void run() {
    List<DataObject> devices = getTargets();
    if (devices.isEmpty()) {
      return;
    }
    String file = FileDialogs.chooseFile(view.getFrame(), "Memory Configuration File",
        new String[] {"mcs", "bin"}, "Memory Configuration Files", false);
    if (file == null) {
      return;
    }
    String memory = "[get_hw_cfgmems [get_property PROGRAM.HW_CFGMEM " + objectsOf(devices.subList(0, 1)) + "]]";
    runTclCommands(Arrays.asList("set_property PROGRAM.FILES {" + file.replace('\\', '/') + "} " + memory,
        buildCommand(devices.subList(0, 1))));
  }

  @Override
  public String getActionName() {
    return "ProgramConfigMemory";
  }
}

package ui.views.commands.hardware;

import java.util.Arrays;
import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.filechooser.FileDialogs;
import ui.views.ProjectView;

/**
 * Programs the configuration memory device attached to the selected device (or the selected
 * configuration memory) with a memory configuration file that the user picks.
 */
public class ProgramConfigMemoryAction extends HardwareObjectsAction {

  public ProgramConfigMemoryAction(ProjectView view) {
    super(view, "program_hw_cfgmem", "get_hw_devices", DataType.HW_DEVICE, DataType.HW_CONFIG_MEMORY);
  }

  /** The selected devices, and the devices of the selected configuration memories. */
  @Override
  protected List<DataObject> getTargets() {
    // Both devices and memories are selectable, and the command always works on devices.
    return devicesOf(super.getTargets());
  }

  /** The devices among the objects, a configuration memory standing for its device. */
  static List<DataObject> devicesOf(List<DataObject> objects) {
    // A list keeps the selection order, so the first device stays the one that run programs.
    List<DataObject> devices = new java.util.ArrayList<DataObject>();
    for (DataObject object : objects) {
      // A selected memory stands for its device, so a device selected together with its memory
      // appears once.
      DataObject device = object instanceof ui.data.labtools.cfgmem.HwCfgMem
          ? ((ui.data.labtools.cfgmem.HwCfgMem) object).getDevice() : object;
      // The duplicate check uses DataObject equality.
      if (!devices.contains(device)) {
        devices.add(device);
      }
    }
    return devices;
  }

  /** The configuration memory of a device is its PROGRAM.HW_CFGMEM property. */
  @Override
  protected String buildCommand(List<DataObject> devices) {
    // The memory is reached through the device's PROGRAM.HW_CFGMEM property, so the argument is
    // devices, not memories.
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
        new String[] {"mcs", "bin", "hex"}, "Memory Configuration Files", false);
    if (file == null) {
      return;
    }
    // Only the first device is programmed, even when several are selected. PROGRAM.FILES is set
    // before program_hw_cfgmem runs, so the programming step sees the chosen file.
    String memory = "[get_hw_cfgmems [get_property PROGRAM.HW_CFGMEM " + objectsOf(devices.subList(0, 1)) + "]]";
    runTclCommands(Arrays.asList("set_property PROGRAM.FILES {" + file.replace('\\', '/') + "} " + memory,
        buildCommand(devices.subList(0, 1))));
  }

  @Override
  public String getActionName() {
    return "ProgramConfigMemory";
  }
}

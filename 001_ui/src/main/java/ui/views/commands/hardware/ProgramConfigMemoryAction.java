package ui.views.commands.hardware;

import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.views.ProjectView;

/**
 * Programs the configuration memory device attached to each selected device with the files set
 * on that memory.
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

  @Override
  public String getActionName() {
    return "ProgramConfigMemory";
  }
}

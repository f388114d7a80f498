package ui.views.commands.hardware;

import ui.data.labtools.HwDevice;
import ui.data.labtools.HwDevices;
import ui.data.prefs.DataType;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.views.ProjectView;

/**
 * Programs a device: the device selected (else the current device of the hardware manager)
 * becomes the one to program, and the program command's dialog takes its bitstream and debug
 * probes files, as the banner's Program device does.
 */
public class ProgramDeviceAction extends HardwareObjectsAction {

  public ProgramDeviceAction(ProjectView view) {
    super(view, "program_hw_devices", "get_hw_devices", DataType.HW_DEVICE);
  }

  /** The command can run while there is a device to program. */
  @Override
  protected boolean canRun() {
    // The selection check of the base class is replaced; the device comes from findDevice.
    return HwDevices.findDevice(view) != null;
  }

  @Override
  protected void run() {
    HwDevice device = HwDevices.findDevice(view);
    if (device == null) {
      return;
    }
    // The device becomes the one to program before the dialog runs, so the dialog acts on it.
    HwDevices.program(device);
    ActionHandler handler = findAction(CommandId.PROGRAM_FPGA);
    // When the handler is missing or can't run now, only the device choice is made.
    if (handler != null && handler.canRunNow()) {
      handler.runWithHandling();
    }
  }

  @Override
  public String getActionName() {
    return "ProgramDevice";
  }
}

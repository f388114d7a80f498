package ui.actions;

import ui.TclConsole;
import ui.data.labtools.HwDevice;

/**
 * The Tcl commands that set up and program a hardware device of the hardware manager: the files
 * to program (bitstream, device design file, debug probes) are properties of the device, and
 * program_hw_devices programs it with them.
 */
public class DeviceActions {

  private DeviceActions() {
  }

  /** The Tcl expression that names the device. */
  private static String deviceOf(HwDevice device) {
    // Braced so a name with spaces or brackets stays one word.
    return "[get_hw_devices {" + device.getName() + "}]";
  }

  private static void setProperty(HwDevice device, String property, String value) {
    TclConsole.getInstance().execute("set_property " + property + " {" + value + "} " + deviceOf(device));
  }

  public static void setProbesFilePath(HwDevice device, String path) {
    setProperty(device, "PROBES.FILE", path);
  }

  /** The probes file of a device that is refreshed: the full probes file that the core uses. */
  public static void setProbesPath(HwDevice device, String path) {
    // Both probe properties get the same file.
    setProperty(device, "PROBES.FILE", path);
    setProperty(device, "FULL_PROBES.FILE", path);
  }

  public static void setBitFilePath(HwDevice device, String path) {
    setProperty(device, "PROGRAM.FILE", path);
  }

  /** The device design file (PDI) that devices with a platform management controller take. */
  public static void setDesignFilePath(HwDevice device, String path) {
    // The design file goes in the same PROGRAM.FILE property as a bitstream, so each setter
    // replaces the other's file.
    setProperty(device, "PROGRAM.FILE", path);
  }

  public static void setDebugEnabled(HwDevice device, boolean enabled) {
    // Sent as 1 or 0.
    setProperty(device, "PROGRAM.DEBUG_PROBES", enabled ? "1" : "0");
  }

  public static void setBitFile(HwDevice device, String path, boolean debugEnabled) {
    // Two separate commands: the file first, then the debug flag.
    setBitFilePath(device, path);
    setDebugEnabled(device, debugEnabled);
  }

  /** Reads the current hardware device (its status and debug cores) again. */
  public static void refreshDevice() {
    TclConsole.getInstance().execute("refresh_hw_device [current_hw_device]");
  }

  /** Programs the device; with refresh, its debug cores are read again afterwards. */
  public static void program(HwDevice device, boolean refresh) {
    // Programs with the files set earlier as device properties.
    TclConsole.getInstance().execute("program_hw_devices " + deviceOf(device));
    if (refresh) {
      // Refreshes the device just programmed, not current_hw_device as refreshDevice does.
      TclConsole.getInstance().execute("refresh_hw_device " + deviceOf(device));
    }
  }
}

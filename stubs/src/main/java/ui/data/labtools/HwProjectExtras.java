package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the hw project extras.
 */
public class HwProjectExtras extends NativeObject {

  public HwProjectExtras(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public HwProjectExtras() {
    super(NativeRecord.create("HW_PROJECT_EXTRAS"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getDeviceDir(HwDevice hwDevice) {
    // The value that the program set; the arguments do not select it.
    return data().getString("DEVICE_DIR");
  }

  public String getConfigRoot() {
    return data().getString("CONFIG_ROOT");
  }

  public String getDataRoot() {
    return data().getString("DATA_ROOT");
  }

  public String resolvePath(String name) {
    // The value that the program set; the arguments do not select it.
    return data().getString("RESOLVE_PATH");
  }
}

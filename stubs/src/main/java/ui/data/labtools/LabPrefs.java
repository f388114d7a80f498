package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the lab prefs.
 */
public class LabPrefs extends NativeObject {

  public LabPrefs(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public LabPrefs() {
    super(NativeRecord.create("LAB_PREFS"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public void setShutdown(boolean flag) {
    data().set("SHUTDOWN", flag);
  }
}

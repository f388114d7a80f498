package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the lab session.
 */
public class LabSession extends NativeObject {

  public LabSession(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public LabSession() {
    super(NativeRecord.create("LAB_SESSION"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public int getTargetCount() {
    return data().getInt("TARGET_COUNT");
  }
}

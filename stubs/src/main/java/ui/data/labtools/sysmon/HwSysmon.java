package ui.data.labtools.sysmon;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the hw sysmon.
 */
public class HwSysmon extends NativeObject {

  public HwSysmon(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public HwSysmon() {
    super(NativeRecord.create("HW_SYSMON"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}

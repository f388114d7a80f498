package ui.data.labtools.sysmon;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the hw sys mon.
 */
public class HwSysMon extends NativeObject {

  public HwSysMon(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public HwSysMon() {
    super(NativeRecord.create("HW_SYS_MON"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}

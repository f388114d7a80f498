package ui.data.labtools.sysmon;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the sysmon item.
 */
public class SysmonItem extends NativeObject {

  public SysmonItem(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public SysmonItem() {
    super(NativeRecord.create("SYSMON_ITEM"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}

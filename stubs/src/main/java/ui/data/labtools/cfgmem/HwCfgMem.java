package ui.data.labtools.cfgmem;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the hw cfg mem.
 */
public class HwCfgMem extends NativeObject {

  public HwCfgMem(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public HwCfgMem() {
    super(NativeRecord.create("HW_CFG_MEM"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}

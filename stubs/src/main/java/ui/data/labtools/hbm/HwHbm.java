package ui.data.labtools.hbm;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the hw hbm.
 */
public class HwHbm extends NativeObject {

  public HwHbm(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public HwHbm() {
    super(NativeRecord.create("HW_HBM"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}

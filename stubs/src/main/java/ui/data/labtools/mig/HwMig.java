package ui.data.labtools.mig;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the hw mig.
 */
public class HwMig extends NativeObject {

  public HwMig(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public HwMig() {
    super(NativeRecord.create("HW_MIG"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}

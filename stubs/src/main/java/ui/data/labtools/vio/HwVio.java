package ui.data.labtools.vio;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the hw vio.
 */
public class HwVio extends NativeObject {

  public HwVio(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public HwVio() {
    super(NativeRecord.create("HW_VIO"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}

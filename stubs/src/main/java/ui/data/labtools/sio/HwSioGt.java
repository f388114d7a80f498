package ui.data.labtools.sio;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the hw sio gt.
 */
public class HwSioGt extends NativeObject {

  public HwSioGt(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public HwSioGt() {
    super(NativeRecord.create("HW_SIO_GT"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getGtGroup() {
    return data().getString("GT_GROUP");
  }
}

package ui.data.labtools.hardware;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the hw sio gt common.
 */
public class HwSioGtCommon extends NativeObject {

  public HwSioGtCommon(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public HwSioGtCommon() {
    super(NativeRecord.create("HW_SIO_GT_COMMON"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getGtGroup() {
    return data().getString("GT_GROUP");
  }
}

package ui.data.labtools.hardware;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the hw sio pll.
 */
public class HwSioPll extends NativeObject {

  public HwSioPll(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public HwSioPll() {
    super(NativeRecord.create("HW_SIO_PLL"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getGt() {
    return data().getString("GT");
  }

  public String getGtCommon() {
    return data().getString("GT_COMMON");
  }
}

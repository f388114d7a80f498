package ui.data.labtools.sio;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the hw sio rx.
 */
public class HwSioRx extends NativeObject {

  public HwSioRx(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public HwSioRx() {
    super(NativeRecord.create("HW_SIO_RX"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}

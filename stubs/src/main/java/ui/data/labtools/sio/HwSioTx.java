package ui.data.labtools.sio;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the hw sio tx.
 */
public class HwSioTx extends NativeObject {

  public HwSioTx(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public HwSioTx() {
    super(NativeRecord.create("HW_SIO_TX"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}

package ui.data.labtools.sio;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the sio scan manager.
 */
public class SioScanManager extends NativeObject {

  public SioScanManager(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public SioScanManager() {
    super(NativeRecord.create("SIO_SCAN_MANAGER"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean isBusy() {
    return data().getBoolean("BUSY");
  }
}

package ui.data.labtools.sio;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the sio sweep.
 */
public class SioSweep extends NativeObject {

  public SioSweep(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public SioSweep() {
    super(NativeRecord.create("SIO_SWEEP"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}

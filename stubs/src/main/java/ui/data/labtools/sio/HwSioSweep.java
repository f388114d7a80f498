package ui.data.labtools.sio;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the hw sio sweep.
 */
public class HwSioSweep extends NativeObject {

  public HwSioSweep(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public HwSioSweep() {
    super(NativeRecord.create("HW_SIO_SWEEP"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean isRunning() {
    return data().getBoolean("RUNNING");
  }

  public String getName() {
    return data().getString("NAME");
  }
}

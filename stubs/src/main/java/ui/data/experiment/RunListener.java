package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the run listener.
 */
public class RunListener extends NativeObject {

  public RunListener(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public RunListener() {
    super(NativeRecord.create("RUN_LISTENER"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}

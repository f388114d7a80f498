package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the log listener.
 */
public class LogListener extends NativeObject {

  public LogListener(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public LogListener() {
    super(NativeRecord.create("LOG_LISTENER"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}

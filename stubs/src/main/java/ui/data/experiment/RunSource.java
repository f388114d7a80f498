package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the run source.
 */
public class RunSource extends NativeObject {

  public RunSource(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public RunSource() {
    super(NativeRecord.create("RUN_SOURCE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}

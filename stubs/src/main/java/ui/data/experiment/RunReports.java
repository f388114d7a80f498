package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the run reports.
 */
public class RunReports extends NativeObject {

  public RunReports(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public RunReports() {
    super(NativeRecord.create("RUN_REPORTS"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}

package ui.data.device.model;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the summary report.
 */
public class SummaryReport extends NativeObject {

  public SummaryReport(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public SummaryReport() {
    super(NativeRecord.create("SUMMARY_REPORT"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}

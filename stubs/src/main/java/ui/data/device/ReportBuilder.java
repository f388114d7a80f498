package ui.data.device;

import ui.data.common.NativeObject;

/**
 * Stand-in for the native design database: the report builder.
 */
public class ReportBuilder extends NativeObject {

  public ReportBuilder(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ReportBuilder() {
    super(NativeRecord.create("REPORT_BUILDER"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}

package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the report type.
 */
public class ReportType extends NativeObject {

  public ReportType(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ReportType() {
    super(NativeRecord.create("REPORT_TYPE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getSpecName() {
    return data().getString("SPEC_NAME");
  }

  public String createOptionSet(boolean flag) {
    // The value that the program set; the arguments do not select it.
    return data().getString("CREATE_OPTION_SET");
  }
}

package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the report tree model.
 */
public class ReportTreeModel extends NativeObject {

  public ReportTreeModel(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ReportTreeModel() {
    super(NativeRecord.create("REPORT_TREE_MODEL"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}

package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the master interface row.
 */
public class MasterInterfaceRow extends NativeObject {

  public MasterInterfaceRow(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public MasterInterfaceRow() {
    super(NativeRecord.create("MASTER_INTERFACE_ROW"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}

package ui.data.device.lists;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the constraint holder list.
 */
public class ConstraintHolderList extends NativeObject {

  public ConstraintHolderList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ConstraintHolderList() {
    super(NativeRecord.create("CONSTRAINT_HOLDER_LIST"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}

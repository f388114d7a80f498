package ui.data.board;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the part interface iterator.
 */
public class PartInterfaceIterator extends NativeObject {

  public PartInterfaceIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public PartInterfaceIterator() {
    super(NativeRecord.create("PART_INTERFACE_ITERATOR"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}

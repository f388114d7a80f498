package ui.data.device.model;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the top memory list.
 */
public class TopMemoryList extends NativeObject {

  public TopMemoryList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public TopMemoryList() {
    super(NativeRecord.create("TOP_MEMORY_LIST"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}

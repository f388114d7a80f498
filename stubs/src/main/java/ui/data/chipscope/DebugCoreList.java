package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the debug core list.
 */
public class DebugCoreList extends NativeObject {

  public DebugCoreList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public DebugCoreList() {
    super(NativeRecord.create("DEBUG_CORE_LIST"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}

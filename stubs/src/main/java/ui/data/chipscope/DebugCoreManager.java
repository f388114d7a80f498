package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the debug core manager.
 */
public class DebugCoreManager extends NativeObject {

  public DebugCoreManager(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public DebugCoreManager() {
    super(NativeRecord.create("DEBUG_CORE_MANAGER"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}

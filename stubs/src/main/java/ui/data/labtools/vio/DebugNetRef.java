package ui.data.labtools.vio;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the debug net ref.
 */
public class DebugNetRef extends NativeObject {

  public DebugNetRef(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public DebugNetRef() {
    super(NativeRecord.create("DEBUG_NET_REF"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}

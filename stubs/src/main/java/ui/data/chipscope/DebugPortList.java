package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the debug port list.
 */
public class DebugPortList extends NativeObject {

  public DebugPortList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public DebugPortList() {
    super(NativeRecord.create("DEBUG_PORT_LIST"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}

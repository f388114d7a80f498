package ui.data.bd;

import ui.data.addr.Instance;
import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the net terminal list.
 */
public class NetTerminalList extends NativeObject {

  public NetTerminalList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public NetTerminalList() {
    super(NativeRecord.create("NET_TERMINAL_LIST"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public void add(Instance instance) {
    data().addObject("ITEMS", instance);
  }
}

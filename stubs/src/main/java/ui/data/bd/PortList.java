package ui.data.bd;

import ui.data.addr.Bridge;
import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the port list.
 */
public class PortList extends NativeObject {

  public PortList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public PortList() {
    super(NativeRecord.create("PORT_LIST"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public void add(Bridge bridge) {
    data().addObject("ITEMS", bridge);
  }
}

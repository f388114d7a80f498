package ui.data.bd;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the intf net set.
 */
public class IntfNetSet extends NativeObject {

  public IntfNetSet(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public IntfNetSet() {
    super(NativeRecord.create("INTF_NET_SET"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public void add(Bus bus) {
    data().addObject("ITEMS", bus);
  }
}

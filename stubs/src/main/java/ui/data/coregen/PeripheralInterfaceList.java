package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the peripheral interface list.
 */
public class PeripheralInterfaceList extends NativeObject {

  public PeripheralInterfaceList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public PeripheralInterfaceList() {
    super(NativeRecord.create("PERIPHERAL_INTERFACE_LIST"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}

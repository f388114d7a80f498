package ui.data.bd;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the interface pin.
 */
public class InterfacePin extends NativeObject {

  public InterfacePin(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public InterfacePin() {
    super(NativeRecord.create("INTERFACE_PIN"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getIntfNet() {
    return data().getString("INTF_NET");
  }

  public String getOwner() {
    return data().getString("OWNER");
  }
}

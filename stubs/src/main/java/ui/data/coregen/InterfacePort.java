package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the interface port.
 */
public class InterfacePort extends NativeObject {

  public InterfacePort(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public InterfacePort() {
    super(NativeRecord.create("INTERFACE_PORT"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getDirectionCode() {
    return data().getString("DIRECTION_CODE");
  }
}

package ui.data.bd;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the interface mode.
 */
public class InterfaceMode extends NativeObject {

  public InterfaceMode(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public InterfaceMode() {
    super(NativeRecord.create("INTERFACE_MODE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getID() {
    return data().getString("ID");
  }
}

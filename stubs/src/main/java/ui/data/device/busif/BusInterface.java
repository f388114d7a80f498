package ui.data.device.busif;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the bus interface.
 */
public class BusInterface extends NativeObject {

  public BusInterface(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public BusInterface() {
    super(NativeRecord.create("BUS_INTERFACE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}

package ui.data.device.iter;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the pin list.
 */
public class PinList extends NativeObject {

  public PinList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public PinList() {
    super(NativeRecord.create("PIN_LIST"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}

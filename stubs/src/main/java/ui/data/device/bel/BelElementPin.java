package ui.data.device.bel;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the bel element pin.
 */
public class BelElementPin extends NativeObject {

  public BelElementPin(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public BelElementPin() {
    super(NativeRecord.create("BEL_ELEMENT_PIN"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean isInput() {
    return data().getBoolean("INPUT");
  }

  public boolean isOutput() {
    return data().getBoolean("OUTPUT");
  }
}

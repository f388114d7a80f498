package ui.data.device.bel;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the bel pin index.
 */
public class BelPinIndex extends NativeObject {

  public BelPinIndex(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public BelPinIndex() {
    super(NativeRecord.create("BEL_PIN_INDEX"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public int getIndex() {
    return data().getInt("INDEX");
  }
}

package ui.data.device.bel;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the bel pin definition.
 */
public class BelPinDefinition extends NativeObject {

  public BelPinDefinition(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public BelPinDefinition() {
    super(NativeRecord.create("BEL_PIN_DEFINITION"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}

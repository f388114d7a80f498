package ui.data.device.pinblock;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the pin block.
 */
public class PinBlock extends NativeObject {

  public PinBlock(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public PinBlock() {
    super(NativeRecord.create("PIN_BLOCK"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getName() {
    return data().getString("NAME");
  }
}

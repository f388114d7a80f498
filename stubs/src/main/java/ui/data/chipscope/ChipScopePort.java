package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the chip scope port.
 */
public class ChipScopePort extends NativeObject {

  public ChipScopePort(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ChipScopePort() {
    super(NativeRecord.create("CHIP_SCOPE_PORT"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}

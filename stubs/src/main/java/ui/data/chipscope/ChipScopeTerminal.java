package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the chip scope terminal.
 */
public class ChipScopeTerminal extends NativeObject {

  public ChipScopeTerminal(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ChipScopeTerminal() {
    super(NativeRecord.create("CHIP_SCOPE_TERMINAL"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getItem() {
    return data().getString("ITEM");
  }
}

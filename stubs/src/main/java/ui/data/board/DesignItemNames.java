package ui.data.board;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the design item names.
 */
public class DesignItemNames extends NativeObject {

  public DesignItemNames(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public DesignItemNames() {
    super(NativeRecord.create("DESIGN_ITEM_NAMES"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}

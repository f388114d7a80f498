package ui.xpeguajni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the xpg_range.
 */
public class XPG_Range extends NativeObject {

  public XPG_Range(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public XPG_Range() {
    super(NativeRecord.create("XPG_RANGE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}

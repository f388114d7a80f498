package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the hacgcgui bit table.
 */
public class HACGCGuiBitTable extends NativeObject {

  public HACGCGuiBitTable(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public HACGCGuiBitTable() {
    super(NativeRecord.create("HACGC_GUI_BIT_TABLE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}

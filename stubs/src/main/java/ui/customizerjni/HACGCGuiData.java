package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the hacgcgui data.
 */
public class HACGCGuiData extends NativeObject {

  public HACGCGuiData(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public HACGCGuiData() {
    super(NativeRecord.create("HACGC_GUI_DATA"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}

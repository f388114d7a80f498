package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the hacgcgui page.
 */
public class HACGCGuiPage extends NativeObject {

  public HACGCGuiPage(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public HACGCGuiPage() {
    super(NativeRecord.create("HACGC_GUI_PAGE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}

package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the hacgcgui gtwidget.
 */
public class HACGCGuiGTWidget extends NativeObject {

  public HACGCGuiGTWidget(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public HACGCGuiGTWidget() {
    super(NativeRecord.create("HACGC_GUI_GT_WIDGET"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean isShown() {
    return data().getBoolean("SHOWN");
  }

  public String getName() {
    return data().getString("NAME");
  }
}

package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the hacgcgui text.
 */
public class HACGCGuiText extends NativeObject {

  public HACGCGuiText(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public HACGCGuiText() {
    super(NativeRecord.create("HACGC_GUI_TEXT"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean isHtml() {
    return data().getBoolean("HTML");
  }

  public boolean isWarning() {
    return data().getBoolean("WARNING");
  }

  public boolean isError() {
    return data().getBoolean("ERROR");
  }
}

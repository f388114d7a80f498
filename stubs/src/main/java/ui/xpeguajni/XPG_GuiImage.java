package ui.xpeguajni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the xpg_gui image.
 */
public class XPG_GuiImage extends NativeObject {

  public XPG_GuiImage(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public XPG_GuiImage() {
    super(NativeRecord.create("XPG_GUI_IMAGE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}

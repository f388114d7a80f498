package ui.xpeguajni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the gui element.
 */
public class GuiElement extends NativeObject {

  public GuiElement(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public GuiElement() {
    super(NativeRecord.create("GUI_ELEMENT"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}

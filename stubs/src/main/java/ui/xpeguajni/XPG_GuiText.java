package ui.xpeguajni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the xpg_gui text.
 */
public class XPG_GuiText extends NativeObject {

  public XPG_GuiText(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public XPG_GuiText() {
    super(NativeRecord.create("XPG_GUI_TEXT"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean isTooltipChanged() {
    return data().getBoolean("TOOLTIP_CHANGED");
  }

  public String getTooltip() {
    return data().getString("TOOLTIP");
  }

  public void setTooltipChanged(boolean flag) {
    data().set("TOOLTIP_CHANGED", flag);
  }

  public String getVisible() {
    return data().getString("VISIBLE");
  }

  public String getEnabled() {
    return data().getString("ENABLED");
  }

  public String getLocked() {
    return data().getString("LOCKED");
  }

  public boolean hasBorder() {
    return data().getBoolean("HAS_BORDER");
  }

  public String getText() {
    return data().getString("TEXT");
  }

  public String getName() {
    return data().getString("NAME");
  }

  public boolean isCentered() {
    return data().getBoolean("CENTERED");
  }
}

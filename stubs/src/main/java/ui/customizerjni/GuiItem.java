package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the gui item.
 */
public class GuiItem extends NativeObject {

  public GuiItem(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public GuiItem() {
    super(NativeRecord.create("GUI_ITEM"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean isShown() {
    return data().getBoolean("SHOWN");
  }

  public String getEnabled() {
    return data().getString("ENABLED");
  }

  public String getDisplayName() {
    return data().getString("DISPLAY_NAME");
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
}

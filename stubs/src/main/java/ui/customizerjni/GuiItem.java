package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the gui item objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class GuiItem extends NativeObject {

  public GuiItem(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public GuiItem() {
    this(DbObject.create("GuiItem").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "GuiItem");
  }

  public boolean isShown() {
    return record().getBoolean("shown");
  }

  public String getEnabled() {
    return record().getString("enabled");
  }

  public String getDisplayName() {
    return record().getString("displayName");
  }

  public boolean isTooltipChanged() {
    return record().getBoolean("tooltipChanged");
  }

  public String getTooltip() {
    return record().getString("tooltip");
  }

  public void setTooltipChanged(boolean flag) {
    record().set("tooltipChanged", flag);
  }
}

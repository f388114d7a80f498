package ui.xpeguajni;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the xpg_gui text objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class XPG_GuiText extends NativeObject {

  public XPG_GuiText(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public XPG_GuiText() {
    this(DbObject.create("XPG_GuiText").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "XPG_GuiText");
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

  public boolean getVisible() {
    return record().getBoolean("visible");
  }

  public boolean getEnabled() {
    return record().getBoolean("enabled");
  }

  public boolean getLocked() {
    return record().getBoolean("locked");
  }

  public boolean hasBorder() {
    return record().getBoolean("hasBorder");
  }

  public String getText() {
    return record().getString("text");
  }

  public String getName() {
    return record().getString("name");
  }

  public boolean isCentered() {
    return record().getBoolean("centered");
  }

  @Override
  public String toString() {
    return getName();
  }
}

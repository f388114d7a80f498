package ui.customizerjni;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: an item of the GUI of a core's customizer (see
 * GuiItem); the classes of its kinds extend it.
 */
public class HACGCGuiItem extends GuiItem {

  public HACGCGuiItem(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HACGCGuiItem() {
    this(DbObject.create("HACGCGuiItem").handle());
  }
}

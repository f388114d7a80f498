package ui.customizerjni;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a page of the GUI of a core's customizer: a group shown on a page of its own (see GuiItem).
 */
public class HACGCGuiPage extends HACGCGuiItem {

  public HACGCGuiPage(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HACGCGuiPage() {
    this(DbObject.create("HACGCGuiPage").handle());
  }
}

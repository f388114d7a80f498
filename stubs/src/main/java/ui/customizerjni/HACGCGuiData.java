package ui.customizerjni;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a data item of the GUI of a core's customizer: a value that the GUI keeps but does not show (see GuiItem).
 */
public class HACGCGuiData extends HACGCGuiItem {

  public HACGCGuiData(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HACGCGuiData() {
    this(DbObject.create("HACGCGuiData").handle());
  }
}

package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hacgcgui item objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HACGCGuiItem extends NativeObject {

  public HACGCGuiItem(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HACGCGuiItem() {
    this(DbObject.create("HACGCGuiItem").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HACGCGuiItem");
  }

  public String getChildren() {
    return record().getString("children");
  }

  public String getContainerType() {
    return record().getString("containerType");
  }
}

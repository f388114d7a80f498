package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the item type objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class ItemType extends NativeObject {

  public ItemType(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ItemType() {
    this(DbObject.create("ItemType").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ItemType");
  }
}

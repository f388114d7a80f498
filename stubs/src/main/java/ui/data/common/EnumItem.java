package ui.data.common;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the enum item objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class EnumItem extends NativeObject {

  public EnumItem(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "EnumItem");
  }

  public int getId() {
    return record().getInt("id");
  }

  public String getVal() {
    return record().getString("val");
  }

  public boolean isHidden() {
    return record().getBoolean("hidden");
  }
}

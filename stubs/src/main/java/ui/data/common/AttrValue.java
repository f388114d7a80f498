package ui.data.common;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the attr value objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class AttrValue extends NativeObject {

  public AttrValue(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AttrValue");
  }

  public boolean isTrue() {
    return record().getBoolean("true");
  }
}

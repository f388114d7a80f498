package ui.data.common;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hxm element objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HxmElement extends NativeObject {

  public HxmElement(long handle) {
    super(handle);
  }

  public HxmElement(long dieSqPtr, Object window) {
    this(DbObject.create("HxmElement").handle());
    record().set("dieSqPtr", dieSqPtr);
    record().set("window", window);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HxmElement");
  }
}

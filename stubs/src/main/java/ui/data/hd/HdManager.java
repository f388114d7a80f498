package ui.data.hd;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hd manager objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HdManager extends NativeObject {

  public HdManager(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HdManager");
  }

  public HdBundle getHdBundle() {
    return new HdBundle(record().memberHandle("hdBundle"));
  }
}

package ui.data.common.vector;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native vector objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class NativeVector<T> extends NativeObject {

  public NativeVector(long handle) {
    super(handle);
  }

  public NativeVector(long handle, boolean flag) {
    this(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NativeVector");
  }
}

package ui.data.addr;

import ui.data.common.NativeIterator;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the base object iter objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BaseObjectIter extends NativeIterator {

  public BaseObjectIter(long handle) {
    super(handle);
  }

  public BaseObjectIter(long pIter, Object object) {
    // The native object is the one at the handle; the owner is the collection it belongs to.
    this(pIter);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BaseObjectIter");
  }
}

package ui.data.reports;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the sub record iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SubRecordIterator extends NativeObject {

  public SubRecordIterator(long handle) {
    super(handle);
  }

  public SubRecordIterator(long iterPtr, Object object) {
    // The native object is the one at the handle; the owner is the collection it belongs to.
    this(iterPtr);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SubRecordIterator");
  }
}

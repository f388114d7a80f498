package ui.data.rtl;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the name value iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class NameValueIterator extends NativeObject {

  public NameValueIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NameValueIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public NameValueItem next() {
    return new NameValueItem(DbObject.asLong(record().next()));
  }
}

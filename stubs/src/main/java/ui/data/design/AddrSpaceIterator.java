package ui.data.design;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the addr space iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class AddrSpaceIterator extends NativeObject {

  public AddrSpaceIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AddrSpaceIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public AddrSpace nextAddrSpace() {
    return new AddrSpace(DbObject.asLong(record().next()));
  }
}

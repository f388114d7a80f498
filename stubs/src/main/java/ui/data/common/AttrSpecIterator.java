package ui.data.common;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the attr spec iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class AttrSpecIterator extends NativeObject {

  public AttrSpecIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AttrSpecIterator");
  }

  public void advance() {
    record().next();
  }

  public String getKey() {
    return record().getString("key");
  }

  public AttrSpec getValue() {
    return new AttrSpec(DbObject.asLong(record().current()));
  }

  public boolean hasNext() {
    return record().hasNext();
  }
}

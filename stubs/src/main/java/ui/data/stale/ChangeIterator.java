package ui.data.stale;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the change iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ChangeIterator extends NativeObject {

  public ChangeIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ChangeIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public ChangeEntry next() {
    return new ChangeEntry(DbObject.asLong(record().next()));
  }
}

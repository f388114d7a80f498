package ui.data.ahier;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hier net iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierNetIterator extends NativeObject {

  public HierNetIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierNetIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public HierNet nextNet() {
    return new HierNet(DbObject.asLong(record().next()));
  }
}

package ui.data.rpm;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the rpm iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class RpmIterator extends NativeObject {

  public RpmIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RpmIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public Rpm nextRpm() {
    return new Rpm(DbObject.asLong(record().next()));
  }
}

package ui.data.power;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the probability iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ProbabilityIterator extends NativeObject {

  public ProbabilityIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ProbabilityIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public ProbabilityEntry nextEntry() {
    return new ProbabilityEntry(DbObject.asLong(record().next()));
  }
}

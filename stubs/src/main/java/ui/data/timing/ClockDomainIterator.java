package ui.data.timing;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the clock domain iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ClockDomainIterator extends NativeObject {

  public ClockDomainIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ClockDomainIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public ClockDomain nextClockDomain() {
    return new ClockDomain(DbObject.asLong(record().next()));
  }
}

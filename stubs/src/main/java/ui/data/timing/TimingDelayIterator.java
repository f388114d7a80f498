package ui.data.timing;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the timing delay iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class TimingDelayIterator extends NativeObject {

  public TimingDelayIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "TimingDelayIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public TimingDelay nextDelay() {
    return new TimingDelay(DbObject.asLong(record().next()));
  }
}

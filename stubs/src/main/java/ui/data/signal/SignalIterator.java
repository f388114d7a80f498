package ui.data.signal;

import ui.data.common.NativeObject;
import ui.data.common.TaskStatus;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the signal iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SignalIterator extends NativeObject {

  public SignalIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SignalIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public TaskStatus next() {
    return (TaskStatus) record().next();
  }

  public PortSignal nextSignal() {
    return (PortSignal) record().next();
  }
}

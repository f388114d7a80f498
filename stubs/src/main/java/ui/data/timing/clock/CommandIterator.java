package ui.data.timing.clock;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.sdc.DataChangeEvent;

/**
 * Stand-in for the native design database: the command iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class CommandIterator extends NativeObject {

  public CommandIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "CommandIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public DataChangeEvent nextElement() {
    return new DataChangeEvent(DbObject.asLong(record().next()));
  }
}

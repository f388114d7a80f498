package ui.data.partition;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the partition child iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PartitionChildIterator extends NativeObject {

  public PartitionChildIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PartitionChildIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public DataObject nextChild() {
    return (DataObject) record().next();
  }
}

package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the target iterator objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class TargetIterator extends NativeObject {

  public TargetIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public TargetIterator() {
    this(DbObject.create("TargetIterator").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "TargetIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public TargetInfo nextTarget() {
    long handle = DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new TargetInfo(handle);
  }
}

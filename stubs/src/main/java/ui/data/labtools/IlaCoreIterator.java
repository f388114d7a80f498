package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the ila core iterator objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class IlaCoreIterator extends NativeObject {

  public IlaCoreIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public IlaCoreIterator() {
    this(DbObject.create("IlaCoreIterator").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IlaCoreIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public IlaCore nextCore() {
    long handle = DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new IlaCore(handle);
  }
}

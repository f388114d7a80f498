package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the debug port iterator objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class DebugPortIterator extends NativeObject {

  public DebugPortIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DebugPortIterator() {
    this(DbObject.create("DebugPortIterator").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DebugPortIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public DebugPort nextPort() {
    long handle = DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new DebugPort(handle);
  }
}

package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the hw core iterator objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HwCoreIterator extends NativeObject {

  public HwCoreIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HwCoreIterator() {
    this(DbObject.create("HwCoreIterator").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HwCoreIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public HwCore nextCore() {
    long handle = DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new HwCore(handle);
  }
}

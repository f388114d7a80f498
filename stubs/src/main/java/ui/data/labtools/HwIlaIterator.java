package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the hw ila iterator objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HwIlaIterator extends NativeObject {

  public HwIlaIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HwIlaIterator() {
    this(DbObject.create("HwIlaIterator").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HwIlaIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public HwIla nextIla() {
    long handle = DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new HwIla(handle);
  }
}

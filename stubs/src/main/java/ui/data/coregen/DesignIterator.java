package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the design iterator objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DesignIterator extends NativeObject {

  public DesignIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DesignIterator() {
    this(DbObject.create("DesignIterator").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DesignIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public Design next() {
    long handle = DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new Design(handle);
  }
}

package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the core inst iterator objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class CoreInstIterator extends NativeObject {

  public CoreInstIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public CoreInstIterator() {
    this(DbObject.create("CoreInstIterator").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "CoreInstIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public IpChangeUtil nextInstance() {
    long handle = DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new IpChangeUtil(handle);
  }
}

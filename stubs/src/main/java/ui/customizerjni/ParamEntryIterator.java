package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the param entry iterator objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class ParamEntryIterator extends NativeObject {

  public ParamEntryIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ParamEntryIterator() {
    this(DbObject.create("ParamEntryIterator").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ParamEntryIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public ParamEntry nextEntry() {
    long handle = DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new ParamEntry(handle);
  }
}

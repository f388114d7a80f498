package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the run iterator objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class RunIterator extends NativeObject {

  public RunIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public RunIterator() {
    this(DbObject.create("RunIterator").handle());
  }

  /**
   * The object at the handle, with what the caller gives with it.
   */
  public RunIterator(long handle, Object object) {
    super(handle);
    DeviceData.set(record(), "object", object);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RunIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public Run nextRun() {
    long handle = DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new Run(handle);
  }
}

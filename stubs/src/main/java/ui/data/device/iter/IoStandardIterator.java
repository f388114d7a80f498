package ui.data.device.iter;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.io.IoStandard;

/**
 * Stand-in for the native design database: the io standard iterator objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class IoStandardIterator extends NativeObject {

  public IoStandardIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public IoStandardIterator() {
    this(DbObject.create("IoStandardIterator").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IoStandardIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public IoStandard nextStandard() {
    long handle = DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new IoStandard(handle);
  }

  /** The next standard (see nextStandard). */
  public ui.data.device.io.IoStandard next() {
    return nextStandard();
  }
}

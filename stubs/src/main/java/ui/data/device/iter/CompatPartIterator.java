package ui.data.device.iter;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.part.Part;

/**
 * Stand-in for the native design database: the compat part iterator objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class CompatPartIterator extends NativeObject {

  public CompatPartIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public CompatPartIterator() {
    this(DbObject.create("CompatPartIterator").handle());
  }

  /**
   * The object at the handle, with what the caller gives with it.
   */
  public CompatPartIterator(long handle, Object object) {
    super(handle);
    DeviceData.set(record(), "object", object);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "CompatPartIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public Part nextPart() {
    long handle = DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new Part(handle);
  }
}

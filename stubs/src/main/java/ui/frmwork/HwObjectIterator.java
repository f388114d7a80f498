package ui.frmwork;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.labtools.HardwareObject;

/**
 * Stand-in for the native design database: an iterator over the objects of a HwObjectList. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class HwObjectIterator extends NativeObject {

  public HwObjectIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HwObjectIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public HardwareObject nextObject() {
    return new HardwareObject(DbObject.asLong(record().next()));
  }
}

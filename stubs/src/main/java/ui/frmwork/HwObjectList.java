package ui.frmwork;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a list of hardware objects (those that a
 * HW_OBJECT_DELETE notification names). It keeps in Java what the program gives it and answers
 * from that; a native object is a DbObject behind a handle of NativeObjectTable.
 */
public class HwObjectList extends NativeObject {

  public HwObjectList(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HwObjectList");
  }

  public HwObjectIterator objectIterator() {
    return new HwObjectIterator(record().createIterator("items"));
  }
}

package ui.data;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the device comparator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DeviceComparator extends NativeObject {

  public DeviceComparator(long handle) {
    super(handle);
  }

  public DeviceComparator(Object object) {
    this(DbObject.create("DeviceComparator").handle());
    record().set("object", object);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DeviceComparator");
  }
}

package ui.data.device.iter;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.part.Part;

/**
 * Stand-in for the native design database: the part set objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class PartSet extends NativeObject {

  public PartSet(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public PartSet() {
    this(DbObject.create("PartSet").handle());
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public PartSet(CompatPartIterator compatPartIterator) {
    this(DbObject.create("PartSet").handle());
    DeviceData.set(record(), "compatPartIterator", compatPartIterator);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PartSet");
  }

  public boolean contains(Part part, boolean flag) {
    return record().getBoolean(DbObject.key("contains", part, flag));
  }

  public void add(Part part) {
    DeviceData.add(record(), "items", part);
  }
}

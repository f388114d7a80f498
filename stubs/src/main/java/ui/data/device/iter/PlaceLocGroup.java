package ui.data.device.iter;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the place loc group objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PlaceLocGroup extends NativeObject {

  public PlaceLocGroup(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public PlaceLocGroup() {
    this(DbObject.create("PlaceLocGroup").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PlaceLocGroup");
  }

  public PlaceLocGroupIterator locIterator() {
    return DeviceData.object(record(), "locIterator", PlaceLocGroupIterator::new);
  }
}

package ui.data.device.slr;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the device slr objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DeviceSlr extends NativeObject {

  public DeviceSlr(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DeviceSlr() {
    this(DbObject.create("DeviceSlr").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DeviceSlr");
  }

  public String getName() {
    return record().getString("name");
  }

  public int getIndex() {
    return record().getInt("index");
  }

  @Override
  public String toString() {
    return getName();
  }
}

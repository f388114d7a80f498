package ui.data.device.cell;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the device modeperty objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DeviceModeperty extends NativeObject {

  public DeviceModeperty(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DeviceModeperty() {
    this(DbObject.create("DeviceModeperty").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DeviceModeperty");
  }
}

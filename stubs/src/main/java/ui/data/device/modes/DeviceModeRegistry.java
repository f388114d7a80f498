package ui.data.device.modes;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the device mode registry objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class DeviceModeRegistry extends NativeObject {

  private static final DeviceModeRegistry INSTANCE = new DeviceModeRegistry();

  public DeviceModeRegistry(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DeviceModeRegistry() {
    this(DbObject.create("DeviceModeRegistry").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DeviceModeRegistry");
  }

  /** The one device mode registry of the database. */
  public static DeviceModeRegistry getInstance() {
    return INSTANCE;
  }

  public String getModesFor(Object object) {
    return record().getString(DbObject.key("modesFor", object));
  }
}

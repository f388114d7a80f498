package ui.data.device.support;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.info.DeviceInfo;

/**
 * Stand-in for the native design database: the device support objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DeviceSupport extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("DeviceSupport");

  public DeviceSupport(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DeviceSupport() {
    this(DbObject.create("DeviceSupport").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DeviceSupport");
  }

  public static boolean isNetlistSupported(DeviceInfo deviceInfo) {
    return STATE.getBoolean(DbObject.key("netlistSupported", deviceInfo));
  }
}

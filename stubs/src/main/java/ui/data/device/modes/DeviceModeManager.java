package ui.data.device.modes;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the device mode manager objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class DeviceModeManager extends NativeObject {

  private static final DeviceModeManager INSTANCE = new DeviceModeManager();

  public DeviceModeManager(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DeviceModeManager() {
    this(DbObject.create("DeviceModeManager").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DeviceModeManager");
  }

  /** The one device mode manager of the database. */
  public static DeviceModeManager getInstance() {
    return INSTANCE;
  }

  public List<DeviceMode> getDeviceModes(Object object) {
    return DeviceData.objects(record(), DbObject.key("deviceModes", object), DeviceMode::new);
  }
}

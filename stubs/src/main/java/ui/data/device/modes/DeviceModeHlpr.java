package ui.data.device.modes;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the device mode hlpr objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DeviceModeHlpr extends NativeObject {

  private static final DeviceModeHlpr INSTANCE = new DeviceModeHlpr();

  public DeviceModeHlpr(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DeviceModeHlpr() {
    this(DbObject.create("DeviceModeHlpr").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DeviceModeHlpr");
  }

  /** The one device mode hlpr of the database. */
  public static DeviceModeHlpr getInstance() {
    return INSTANCE;
  }

  public List<String> getSelectedModes(Object object) {
    return record().strings(DbObject.key("selectedModes", object));
  }

  public DeviceMode getDefaultMode(Object object) {
    return DeviceData.object(record(), DbObject.key("defaultMode", object), DeviceMode::new);
  }

  /** The configuration modes that the design's device offers (the helper's "availableModes"). */
  public List<DeviceMode> getAvailableModes(Object design) {
    return DeviceData.objects(record(), "availableModes", DeviceMode::new);
  }
}

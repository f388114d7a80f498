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

  /** The modes of the design that its CONFIG_MODE property names (see designcmds.HTCDesignCommands_setConfigModes). */
  public List<DeviceMode> getSelectedModes(Object design) {
    List<DeviceMode> modes = getAvailableModes(design);
    List<String> names = List.of(DbObject.forObject(design).getString(DbObject.key("property", "CONFIG_MODE")).split(" "));
    modes.removeIf(mode -> !names.contains(mode.getName()));
    return modes;
  }

  public DeviceMode getDefaultMode(Object object) {
    return DeviceData.object(record(), DbObject.key("defaultMode", object), DeviceMode::new);
  }

  /**
   * The configuration modes that the design's device offers: the values of the design's CONFIG_MODE
   * property, as its part's bitstream options give them (ARCHITECTURE.bitstream.csv, see bsoptions),
   * each a mode made once and kept in the design's list "configModes".
   */
  public List<DeviceMode> getAvailableModes(Object design) {
    DbObject record = DbObject.forObject(design);
    if (!record.hasList("configModes")) {
      for (DbObject spec : record.objects("attrSpecs")) {
        if (spec.getString("name").equals("CONFIG_MODE")) {
          for (DbObject item : spec.objects("enumItems")) {
            DbObject mode = DbObject.create("DeviceMode", record);
            mode.set("name", item.getString("val"));
            mode.set("displayName", item.getString("val"));
            record.addObject("configModes", mode);
          }
        }
      }
    }
    return DeviceData.objects(record, "configModes", DeviceMode::new);
  }
}

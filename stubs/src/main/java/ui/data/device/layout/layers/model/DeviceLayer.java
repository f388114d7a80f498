package ui.data.device.layout.layers.model;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the device layer objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DeviceLayer extends NativeObject {

  public String layerId;
  public String path;
  public String paint;

  public DeviceLayer(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DeviceLayer() {
    this(DbObject.create("DeviceLayer").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DeviceLayer");
  }

  public boolean isValid() {
    return record().getBoolean("valid");
  }

  public boolean isInternal() {
    return record().getBoolean("internal");
  }

  public boolean isAlwaysShown() {
    return record().getBoolean("alwaysShown");
  }

  public String getLeafName() {
    return record().getString("leafName");
  }

  public String getBankType() {
    return record().getString("bankType");
  }

  public boolean isHidden() {
    return record().getBoolean("hidden");
  }

  /** The id of the layer. */
  public String getId() {
    return layerId != null ? layerId : record().getString("id");
  }
}

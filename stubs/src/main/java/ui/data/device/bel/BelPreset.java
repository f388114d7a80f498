package ui.data.device.bel;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.site.DeviceSite;

/**
 * Stand-in for the native design database: the bel preset objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BelPreset extends NativeObject {

  public BelPreset(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public BelPreset() {
    this(DbObject.create("BelPreset").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BelPreset");
  }

  public Bel getBel() {
    return DeviceData.object(record(), "bel", Bel::new);
  }

  public DeviceSite getSite() {
    return DeviceData.object(record(), "site", DeviceSite::new);
  }
}

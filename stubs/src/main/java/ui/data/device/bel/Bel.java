package ui.data.device.bel;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.pins.DeviceConstraint;
import ui.data.device.site.Site;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the bel objects of the database. It keeps in Java what
 * the program gives it and answers from that; a native object is a DbObject behind a handle of
 * NativeObjectTable.
 */
public class Bel extends NativeObject implements DataObject {

  public Bel(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public Bel() {
    this(DbObject.create("Bel").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Bel");
  }

  public String getBelDef() {
    return record().getString("belDef");
  }

  public String getBelObject() {
    return record().getString("belObject");
  }

  public Site getSite() {
    return DeviceData.object(record(), "site", Site::new);
  }

  public DeviceConstraint getPackagePin(Object object) {
    return DeviceData.object(record(), DbObject.key("packagePin", object), DeviceConstraint::new);
  }

  public int getBelIndex() {
    return record().getInt("belIndex");
  }

  public String getName() {
    return record().getString("name");
  }

  public String getPin(int index) {
    return record().getString(DbObject.key("pin", index));
  }

  @Override
  public String toString() {
    return getName();
  }
}

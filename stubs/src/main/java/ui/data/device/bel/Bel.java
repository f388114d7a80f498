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

  /** The definition of the bel (its "belDef"), which the bels of one kind share; the bel itself when it names none. */
  public Bel getBelDef() {
    Bel def = DeviceData.object(record(), "belDef", Bel::new);
    return (def != null) ? def : this;
  }

  public String getBelObject() {
    return record().getString("belObject");
  }

  public Site getSite() {
    return DeviceData.object(record(), "site", Site::new);
  }

  /** The package pin that the bel's site is bonded to in the design; null when it is bonded to none. */
  public ui.data.device.pins.DeviceConstraint getPackagePin(Object object) {
    return DeviceData.object(record(), DbObject.key("packagePin", object), ui.data.device.pins.DeviceConstraint::new);
  }

  public int getBelIndex() {
    return record().getInt("belIndex");
  }

  public String getName() {
    return record().getString("name");
  }

  /** The pin of the bel at the index (its "pins"); null past the last. */
  public BelPin getPin(int index) {
    java.util.List<BelPin> pins = DeviceData.objects(record(), "pins", BelPin::new);
    return (index >= 0 && index < pins.size()) ? pins.get(index) : null;
  }

  @Override
  public String toString() {
    return getName();
  }
}

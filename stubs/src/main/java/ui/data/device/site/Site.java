package ui.data.device.site;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.bel.Bel;
import ui.data.device.clock.ClockRegion;
import ui.data.device.iobank.IoBank;
import ui.data.device.model.DeviceResources;
import ui.data.device.model.SiteResources;
import ui.data.device.packaging.PackagePin;
import ui.data.device.part.Part;
import ui.data.device.tile.Tile;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the site objects of the database. It keeps in Java what
 * the program gives it and answers from that; a native object is a DbObject behind a handle of
 * NativeObjectTable.
 */
public class Site extends NativeObject implements ui.data.prefs.DataItem {

  public Site(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public Site() {
    this(DbObject.create("Site").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Site");
  }

  public String getNameFor(Part part) {
    return record().getString(DbObject.key("nameFor", part));
  }

  public SiteType getSiteType() {
    return DeviceData.object(record(), "siteType", SiteType::new);
  }

  public void setPart(Part part) {
    DeviceData.set(record(), "part", part);
  }

  public int getSlotIndex() {
    return record().getInt("slotIndex");
  }

  public SitePin getSitePin(SiteType siteType, int index) {
    return DeviceData.object(record(), DbObject.key("sitePin", siteType, index), SitePin::new);
  }

  public boolean isReserved() {
    return record().getBoolean("reserved");
  }

  public boolean isUnavailable() {
    return record().getBoolean("unavailable");
  }

  public boolean isIob() {
    return record().getBoolean("iob");
  }

  public PackagePin getPackagePin(Object object) {
    return DeviceData.object(record(), DbObject.key("packagePin", object), PackagePin::new);
  }

  public IoBank getIoBank(Object object) {
    return DeviceData.object(record(), DbObject.key("ioBank", object), IoBank::new);
  }

  public Tile getTile() {
    return DeviceData.object(record(), "tile", Tile::new);
  }

  public ClockRegion getClockRegion(DeviceResources deviceResources, Object object) {
    return DeviceData.object(record(), DbObject.key("clockRegion", deviceResources, object), ClockRegion::new);
  }

  public boolean isTest() {
    return record().getBoolean("test");
  }

  /** The name of the site as the device shows it: its display name, else its name. */
  public String getDisplayName(SiteResources siteResources) {
    String displayName = record().getString("displayName");
    return displayName.isEmpty() ? record().getString("name") : displayName;
  }

  public SitePin findPin(SiteType siteType, int index) {
    return DeviceData.object(record(), DbObject.key("pin", siteType, index), SitePin::new);
  }

  public Bel findBel(String name) {
    return DeviceData.object(record(), DbObject.key("bel", name), Bel::new);
  }

  /** The bel of the site of the definition (one of its "bels" whose definition has its name). */
  public Bel findBel(Bel definition) {
    if (definition == null) {
      return null;
    }
    for (Bel bel : DeviceData.objects(record(), "bels", Bel::new)) {
      if (bel.getBelDef().getName().equals(definition.getName())) {
        return bel;
      }
    }
    return findBel(definition.getName());
  }
}

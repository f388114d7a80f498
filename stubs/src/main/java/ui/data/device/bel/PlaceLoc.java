package ui.data.device.bel;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.iobank.IoBank;
import ui.data.device.packaging.PackagePin;
import ui.data.device.part.Part;
import ui.data.device.pins.PackageModel;
import ui.data.device.site.Site;
import ui.data.device.tile.Tile;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the place loc objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class PlaceLoc extends NativeObject implements DataObject {

  public PlaceLoc(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public PlaceLoc() {
    this(DbObject.create("PlaceLoc").handle());
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public PlaceLoc(Site site, Bel bel) {
    this(DbObject.create("PlaceLoc").handle());
    DeviceData.set(record(), "site", site);
    DeviceData.set(record(), "bel", bel);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PlaceLoc");
  }

  public Site getSite() {
    return DeviceData.object(record(), "site", Site::new);
  }

  public boolean isVirtual() {
    return record().getBoolean("virtual");
  }

  /** The definition of the location's bel (see Bel.getBelDef); null when it has no bel. */
  public Bel getBelDef() {
    Bel bel = getBel();
    return (bel != null) ? bel.getBelDef() : null;
  }

  public Bel getBel() {
    return DeviceData.object(record(), "bel", Bel::new);
  }

  public PackagePin getPackagePin(PackageModel packageModel) {
    return DeviceData.object(record(), DbObject.key("packagePin", packageModel), PackagePin::new);
  }

  public boolean isReserved() {
    return record().getBoolean("reserved");
  }

  public String getTypeName(boolean flag, Object object) {
    return record().getString(DbObject.key("typeName", flag, object));
  }

  public boolean isIob() {
    return record().getBoolean("iob");
  }

  public boolean hasEquation(Object object) {
    return record().getBoolean(DbObject.key("hasEquation", object));
  }

  public String getEquation(Object object) {
    return record().getString(DbObject.key("equation", object));
  }

  public Tile getTile() {
    return DeviceData.object(record(), "tile", Tile::new);
  }

  public PackagePin getPackagePin(Part part) {
    return DeviceData.object(record(), DbObject.key("packagePin", part), PackagePin::new);
  }

  public IoBank getIoBank(Object object) {
    return DeviceData.object(record(), DbObject.key("ioBank", object), IoBank::new);
  }

  public boolean isTest() {
    return record().getBoolean("test");
  }

  public String getName() {
    return record().getString("name");
  }

  @Override
  public String toString() {
    return getName();
  }

  /**
   * The site types that the location may take in the device: those its record names
   * ("siteTypes"), else the type of its site.
   */
  public java.util.List<ui.data.device.site.SiteType> getSiteTypes(ui.data.device.model.DeviceResources resources) {
    java.util.List<ui.data.device.site.SiteType> types =
        DeviceData.objects(record(), "siteTypes", ui.data.device.site.SiteType::new);
    if (types.isEmpty() && getSite() != null && getSite().getSiteType() != null) {
      types.add(getSite().getSiteType());
    }
    return types;
  }
}

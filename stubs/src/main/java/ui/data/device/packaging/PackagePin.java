package ui.data.device.packaging;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.bel.Bel;
import ui.data.device.bytegroup.ByteGroup;
import ui.data.device.io.IOBank;
import ui.data.device.iobank.ConstraintHolder;
import ui.data.device.iobank.IoBank;
import ui.data.device.site.Site;
import ui.data.device.site.SiteType;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the package pin objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PackagePin extends ui.data.device.packagepin.PinByteGroup implements DataObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("PackagePin");

  public PackagePin(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public PackagePin() {
    this(DbObject.create("PackagePin").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PackagePin");
  }

  public String getName() {
    return record().getString("name");
  }

  public Bel getBel() {
    return DeviceData.object(record(), "bel", Bel::new);
  }

  /** The site that the pin is bonded to (its "siteObject"; "site" holds the site's name); null for none. */
  public Site getSite() {
    return DeviceData.object(record(), "siteObject", Site::new);
  }

  public boolean isReadOnly() {
    return record().getBoolean("readOnly");
  }

  public IoBank getIoBank() {
    return DeviceData.object(record(), "ioBank", IoBank::new);
  }

  public static boolean isProhibited(Object object, PackagePin packagePin) {
    return STATE.getBoolean(DbObject.key("prohibited", object, packagePin));
  }

  public static boolean isOnProhibitedPin(Object object1, Object object2) {
    return STATE.getBoolean(DbObject.key("onProhibitedPin", object1, object2));
  }

  /**
   * The bank of the pin (its "ioBank"; "bank" holds the bank's name), in the device's view of a
   * bank that holds its pins' constraints.
   */
  public ConstraintHolder getBank() {
    return DeviceData.object(record(), "ioBank", ConstraintHolder::new);
  }

  /** The byte group of the pin (its "pinByteGroup"; "byteGroup" holds the group's name). */
  public ByteGroup getByteGroup() {
    return DeviceData.object(record(), "pinByteGroup", ByteGroup::new);
  }

  public String getPinType() {
    return record().getString("pinType");
  }

  public String getDiffPair() {
    return record().getString("diffPair");
  }

  public String getLowCap() {
    return record().getString("lowCap");
  }

  public boolean hasMinTraceDelay() {
    return record().getBoolean("hasMinTraceDelay");
  }

  public boolean hasTraceDelay() {
    return record().getBoolean("hasTraceDelay");
  }

  public boolean hasMaxTraceDelay() {
    return record().getBoolean("hasMaxTraceDelay");
  }

  public String getBufio2Region() {
    return record().getString("bufio2Region");
  }

  /** The name of the pin's site (its "site"), as the package pins' Site column shows it. */
  public String getIobAlias() {
    return record().getString("site");
  }

  /** The type of the pin's site (its "siteTypeObject"; "siteType" holds the type's name). */
  public SiteType getSiteType() {
    return DeviceData.object(record(), "siteTypeObject", SiteType::new);
  }

  public String getAlias() {
    return record().getString("alias");
  }

  public String getPinName() {
    return record().getString("pinName");
  }

  @Override
  public String toString() {
    return getName();
  }
}

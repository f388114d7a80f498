package ui.data.device.packaging;

import java.util.Map;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.iobank.ConstraintHolder;
import ui.data.device.iostd.PairType;
import ui.data.device.model.DeviceSet;
import ui.data.device.pins.DeviceConstraint;
import ui.data.device.site.DeviceSite;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the package info objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PackageInfo extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("PackageInfo");

  public PackageInfo(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public PackageInfo() {
    this(DbObject.create("PackageInfo").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PackageInfo");
  }

  /** The package pin of the name; null when the package has none. */
  public PackagePin findPackagePin(String name) {
    DbObject pin = record().find("pins", name);
    return (pin == null) ? null : new PackagePin(pin.handle());
  }

  public DeviceConstraint getPin(int index1, int index2) {
    return DeviceData.object(record(), DbObject.key("pin", index1, index2), DeviceConstraint::new);
  }

  public static String parseBankId(String name) {
    return STATE.getString(DbObject.key("parseBankId", name));
  }

  public boolean hasInTerm() {
    return record().getBoolean("hasInTerm");
  }

  public boolean hasOutTerm() {
    return record().getBoolean("hasOutTerm");
  }

  public Map<DeviceConstraint,DeviceSet> getPinMap() {
    return record().getAs("pinMap", Map.class);
  }

  public int getRowCount() {
    return record().getInt("rowCount");
  }

  public int getColumnCount() {
    return record().getInt("columnCount");
  }

  public static boolean isGlobalClockNet(String name) {
    return STATE.getBoolean(DbObject.key("globalClockNet", name));
  }

  public static boolean isClockCapableNet(String name) {
    return STATE.getBoolean(DbObject.key("clockCapableNet", name));
  }

  public static String parseBankNumber(String name) {
    return STATE.getString(DbObject.key("parseBankNumber", name));
  }

  public String resolveBankName(Map<DeviceConstraint,DeviceSet> map, DeviceConstraint deviceConstraint) {
    return record().getString(DbObject.key("resolveBankName", map, deviceConstraint));
  }

  public static boolean isClockPinNet(String name) {
    return STATE.getBoolean(DbObject.key("clockPinNet", name));
  }

  public static boolean isIoNet(String name) {
    return STATE.getBoolean(DbObject.key("ioNet", name));
  }

  public static boolean isClockPin(String name) {
    return STATE.getBoolean(DbObject.key("clockPin", name));
  }

  public static boolean isIoPin(String name) {
    return STATE.getBoolean(DbObject.key("ioPin", name));
  }

  public String getSiteInfo(DeviceSite deviceSite) {
    return record().getString(DbObject.key("siteInfo", deviceSite));
  }

  public DeviceConstraint findPin(String name) {
    return DeviceData.object(record(), DbObject.key("pin", name), DeviceConstraint::new);
  }

  public DeviceConstraint findLocation(String name) {
    return DeviceData.object(record(), DbObject.key("location", name), DeviceConstraint::new);
  }

  public DataObject findBank(int index) {
    return record().getAs(DbObject.key("bank", index), DataObject.class);
  }

  public String getPropertyValue(Object object, ConstraintHolder constraintHolder, PackagePinProperty packagePinProperty) {
    return record().getString(DbObject.key("propertyValue", object, constraintHolder, packagePinProperty));
  }

  public String getPinProperty(Object object, DeviceConstraint deviceConstraint, PackagePinProperty packagePinProperty) {
    return record().getString(DbObject.key("pinProperty", object, deviceConstraint, packagePinProperty));
  }

  public ConstraintHolder findBankType(String name) {
    return DeviceData.object(record(), DbObject.key("bankType", name), ConstraintHolder::new);
  }

  public String getDefaultIoStandard(PairType pairType) {
    return record().getString(DbObject.key("defaultIoStandard", pairType));
  }
}

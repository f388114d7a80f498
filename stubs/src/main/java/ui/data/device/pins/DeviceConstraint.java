package ui.data.device.pins;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.bel.PlaceLoc;
import ui.data.device.bytegroup.ByteGroup;
import ui.data.device.cell.DeviceModeperty;
import ui.data.device.info.DeviceInfo;
import ui.data.device.iobank.ConstraintHolder;
import ui.data.device.iobank.IoBank;
import ui.data.device.packaging.PackagePin;
import ui.data.device.site.DeviceSite;
import ui.data.device.site.SiteType;
import ui.data.device.slr.Slr;
import ui.data.prefs.DataObject;
import ui.frmwork.ColorKey;

/**
 * Stand-in for the native design database: the device constraint objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable. A device constraint is the device's view of a package pin
 * (PackagePin): the program holds the package pins that the signal tree answers as either.
 */
public class DeviceConstraint extends PackagePin implements DataObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("DeviceConstraint");

  public static final int IO = DbObject.constant("DeviceConstraint.IO");
  public static final int GLOBAL_CLOCK = DbObject.constant("DeviceConstraint.GLOBAL_CLOCK");
  public static final int CLOCK = DbObject.constant("DeviceConstraint.CLOCK");
  public static final int MULTI_FUNCTION = DbObject.constant("DeviceConstraint.MULTI_FUNCTION");
  public static final int DUAL_FUNCTION = DbObject.constant("DeviceConstraint.DUAL_FUNCTION");
  public static final int GND = DbObject.constant("DeviceConstraint.GND");
  public static final int VCC_CORE = DbObject.constant("DeviceConstraint.VCC_CORE");
  public static final int VCC_AUX = DbObject.constant("DeviceConstraint.VCC_AUX");
  public static final int VCC_IO = DbObject.constant("DeviceConstraint.VCC_IO");
  public static final int VCC_BATTERY = DbObject.constant("DeviceConstraint.VCC_BATTERY");
  public static final int VCC_ANALOG = DbObject.constant("DeviceConstraint.VCC_ANALOG");
  public static final int VCC_TERMINATION = DbObject.constant("DeviceConstraint.VCC_TERMINATION");
  public static final int VCC_REFERENCE = DbObject.constant("DeviceConstraint.VCC_REFERENCE");
  public static final int VCC_PROGRAM = DbObject.constant("DeviceConstraint.VCC_PROGRAM");
  public static final int CONFIG = DbObject.constant("DeviceConstraint.CONFIG");
  public static final int RESERVED = DbObject.constant("DeviceConstraint.RESERVED");
  public static final int NO_CONNECT = DbObject.constant("DeviceConstraint.NO_CONNECT");
  public static final int SYSTEM_MONITOR = DbObject.constant("DeviceConstraint.SYSTEM_MONITOR");
  public static final int SYSTEM_MONITOR_SUPPLY = DbObject.constant("DeviceConstraint.SYSTEM_MONITOR_SUPPLY");

  public DeviceConstraint(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DeviceConstraint() {
    this(DbObject.create("DeviceConstraint").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DeviceConstraint");
  }

  /** The site of the pin (the device's site object that the pin's "site" names, its "siteObject"). */
  public DeviceSite getSite() {
    return DeviceData.object(record(), record().has("siteObject") ? "siteObject" : "site", DeviceSite::new);
  }

  /** The bank of the pin (its "ioBank"; "bank" holds the bank's name). */
  public ConstraintHolder getBank() {
    return DeviceData.object(record(), "ioBank", ConstraintHolder::new);
  }

  public static boolean isPinLocked(Object object1, Object object2) {
    return STATE.getBoolean(DbObject.key("pinLocked", object1, object2));
  }

  public String getPinName() {
    return record().getString("pinName");
  }

  public static boolean isLocked(Object object, DeviceConstraint deviceConstraint) {
    return STATE.getBoolean(DbObject.key("locked", object, deviceConstraint));
  }

  /** The name of the pin's site (its "site"). */
  public String getSiteName() {
    return record().getString("site");
  }

  public String getName() {
    return record().getString("name");
  }

  public PlaceLoc getPlaceLoc() {
    return DeviceData.object(record(), "placeLoc", PlaceLoc::new);
  }

  public boolean isReadOnly() {
    return record().getBoolean("readOnly");
  }

  public DeviceModeperty getDeviceMode() {
    return DeviceData.object(record(), "deviceMode", DeviceModeperty::new);
  }

  /** Whether the device's pins belong to BUFIO2 clock regions (the device's "bufio2Regions"). */
  public static boolean hasBufio2Regions(DeviceInfo deviceInfo) {
    return deviceInfo != null && DbObject.at(deviceInfo.getHandle(), "DeviceInfo").getBoolean("bufio2Regions");
  }

  public static boolean isReadOnly(Object object, DeviceConstraint deviceConstraint) {
    return STATE.getBoolean(DbObject.key("readOnly", object, deviceConstraint));
  }

  /** The byte group of the pin (its "pinByteGroup"; "byteGroup" holds the group's name). */
  public ByteGroup getByteGroup() {
    return DeviceData.object(record(), "pinByteGroup", ByteGroup::new);
  }

  public String getLowCap() {
    return record().getString("lowCap");
  }

  public boolean hasMinTraceDelay() {
    return record().getBoolean("hasMinTraceDelay");
  }

  public boolean hasTraceDelays() {
    return record().getBoolean("hasTraceDelays");
  }

  public boolean hasMaxTraceDelay() {
    return record().getBoolean("hasMaxTraceDelay");
  }

  /** The type of the pin's site (its "siteTypeObject"; "siteType" holds the type's name). */
  public SiteType getSiteType() {
    return DeviceData.object(record(), "siteTypeObject", SiteType::new);
  }

  public String getPinType() {
    return record().getString("pinType");
  }

  public String getBufio2Region() {
    return record().getString("bufio2Region");
  }

  public String getDiffPair() {
    return record().getString("diffPair");
  }

  public static boolean isBlocked(Object object1, Object object2) {
    return STATE.getBoolean(DbObject.key("blocked", object1, object2));
  }

  public Slr getSlr() {
    return DeviceData.object(record(), "slr", Slr::new);
  }

  public static boolean isReadOnly(Object object1, Object object2) {
    return STATE.getBoolean(DbObject.key("readOnly", object1, object2));
  }

  /** The code of the pin's kind (IO, GLOBAL_CLOCK, CLOCK, GND, ...: the constants of this class). */
  public int getKindCode() {
    return record().getInt("kindCode");
  }

  public ColorKey getColorKey() {
    return record().getAs("colorKey", ColorKey.class);
  }

  public int getSpecialFunction() {
    return record().getInt("specialFunction");
  }

  public static boolean isOverconstrained(Object object1, Object object2) {
    return STATE.getBoolean(DbObject.key("overconstrained", object1, object2));
  }

  public IoBank getIoBank() {
    return DeviceData.object(record(), "ioBank", IoBank::new);
  }

  public static boolean isReserved(Object object, DeviceConstraint deviceConstraint) {
    return STATE.getBoolean(DbObject.key("reserved", object, deviceConstraint));
  }

  public ConstraintHolder getConstraintHolder() {
    return DeviceData.object(record(), "constraintHolder", ConstraintHolder::new);
  }

  public static boolean isConstrained(Object object1, Object object2) {
    return STATE.getBoolean(DbObject.key("constrained", object1, object2));
  }

  @Override
  public String toString() {
    return getName();
  }
}

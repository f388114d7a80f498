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

  /** The I/O banks of the package, in the order of their first pins. */
  public java.util.List<ConstraintHolder> getBanks() {
    return DeviceData.objects(record(), "banks", ConstraintHolder::new);
  }

  /** The I/O banks of the package as the SSN analysis walks them (see getBanks). */
  public java.util.List<ConstraintHolder> getDevices() {
    return getBanks();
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

  /**
   * The package pins with what the package view draws of each (its name, place in the ball grid
   * "row"/"column", alias, bank, the nets on it "netNames"), in the order of the package's pins.
   */
  public Map<DeviceConstraint,DeviceSet> getPinMap() {
    Map<DeviceConstraint,DeviceSet> map = new java.util.LinkedHashMap<>();
    for (DbObject pin : record().objects("pins")) {
      DeviceSet set = new DeviceSet();
      set.constraint = new DeviceConstraint(pin.handle());
      set.name = pin.getString("name");
      set.connected = pin.getString("connected");
      set.row = pin.getInt("row");
      set.col = pin.getInt("column");
      set.alias = pin.getString("alias");
      set.netNames = pin.hasList("netNames") ? pin.strings("netNames") : java.util.List.of(functionOf(pin));
      set.bankName = pin.getString("bank").isEmpty() ? null : pin.getString("bank");
      set.members = pin.strings("members");
      map.put(set.constraint, set);
    }
    return map;
  }

  public int getRowCount() {
    return record().getInt("rowCount");
  }

  public int getColumnCount() {
    return record().getInt("columnCount");
  }

  /**
   * The function of a package pin as the package names the net on it: IO_PIN_BANK for a user I/O,
   * IO_PIN_MRCC_BANK for a clock-capable one, else its type (GND, CONFIG_BANK, ...), unless the data
   * file gives it ("function").
   */
  static String functionOf(DbObject pin) {
    if (!pin.getString("function").isEmpty()) {
      return pin.getString("function");
    }
    String bank = pin.getString("bank");
    String suffix = bank.isEmpty() ? "" : "_" + bank;
    switch (pin.getString("pinType")) {
      case "IO":
        return "IO_" + pin.getString("name") + suffix;
      case "CLOCK":
        return "IO_" + pin.getString("name") + "_MRCC" + suffix;
      default:
        return pin.getString("pinType") + suffix;
    }
  }

  /** Whether the package net is a global clock input. */
  public static boolean isGlobalClockNet(String name) {
    return name != null && name.contains("GCLK");
  }

  /** Whether the package net is clock capable (a multi- or single-region clock input). */
  public static boolean isClockCapableNet(String name) {
    return name != null && (name.contains("MRCC") || name.contains("SRCC"));
  }

  /** The bank number that a bank's or package net's name ends in ("14" of 14 or IO_L1P_T0_14); "" when it names none. */
  public static String parseBankNumber(String name) {
    java.util.regex.Matcher bank = java.util.regex.Pattern.compile("(?:^|_)(\\d+)$").matcher((name == null) ? "" : name);
    return bank.find() ? bank.group(1) : "";
  }

  public String resolveBankName(Map<DeviceConstraint,DeviceSet> map, DeviceConstraint deviceConstraint) {
    return record().getString(DbObject.key("resolveBankName", map, deviceConstraint));
  }

  public static boolean isClockPinNet(String name) {
    return isGlobalClockNet(name) || isClockCapableNet(name);
  }

  /** Whether the package net is a user I/O. */
  public static boolean isIoNet(String name) {
    return name != null && name.startsWith("IO_");
  }

  public static boolean isClockPin(String name) {
    return isIoNet(name) && isClockPinNet(name);
  }

  public static boolean isIoPin(String name) {
    return isIoNet(name);
  }

  public String getSiteInfo(DeviceSite deviceSite) {
    return record().getString(DbObject.key("siteInfo", deviceSite));
  }

  /** The package pin of the name (case aside; of the device's "pins"), or null. */
  public DeviceConstraint findPin(String name) {
    for (DbObject pin : record().objects("pins")) {
      if (name != null && pin.getString("name").equalsIgnoreCase(name.trim())) {
        return new DeviceConstraint(pin.handle());
      }
    }
    return null;
  }

  /** The package pin of the location's name (see findPin), or null. */
  public DeviceConstraint findLocation(String name) {
    return findPin(name);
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

  /** The I/O standard that ports of the pair type get by default in the package; null for none. */
  public ui.data.device.io.IoStandard getDefaultIoStandard(PairType pairType) {
    return DeviceData.object(record(), DbObject.key("defaultIoStandard", pairType), ui.data.device.io.IoStandard::new);
  }

  /** The I/O standard of the name that the package's device offers; null when it offers none. */
  public ui.data.device.io.IoStandard findIoStandard(String name) {
    return DeviceData.object(record(), DbObject.key("ioStandard", name), ui.data.device.io.IoStandard::new);
  }

  /** The minimum trace delay of the pin (ps); 0 when the package gives none. */
  public float getMinTraceDelay(DeviceConstraint pin) {
    return (float) record().getDouble(DbObject.key("minTraceDelay", pin));
  }

  /** The maximum trace delay of the pin (ps); 0 when the package gives none. */
  public float getMaxTraceDelay(DeviceConstraint pin) {
    return (float) record().getDouble(DbObject.key("maxTraceDelay", pin));
  }

  /** Whether the package has pins of low capacitance. */
  public boolean hasLowCapPins() {
    return record().getBoolean("lowCapPins");
  }

  /** Whether the package's I/O banks may be advanced I/O. */
  public boolean isAdvancedIoCapable() {
    return record().getBoolean("advancedIoCapable");
  }
}

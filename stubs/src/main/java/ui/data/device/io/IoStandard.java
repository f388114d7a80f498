package ui.data.device.io;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.Device;
import ui.data.device.DeviceData;
import ui.data.device.IoVoltage;
import ui.data.device.PullType;
import ui.data.device.SlewIterator;

/**
 * Stand-in for the native design database: the io standard objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class IoStandard extends IOStandard {

  public IoStandard(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public IoStandard() {
    this(DbObject.create("IoStandard").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IoStandard");
  }

  public boolean isDifferential() {
    return record().getBoolean("differential");
  }

  public boolean hasBankNumber() {
    return record().getBoolean("hasBankNumber");
  }

  public int getBankNumber() {
    return record().getInt("bankNumber");
  }

  public IoVoltage getBankVoltage() {
    return DeviceData.object(record(), "bankVoltage", IoVoltage::new);
  }

  public boolean hasDefaultDrive() {
    return record().getBoolean("hasDefaultDrive");
  }

  public Integer getDefaultDrive() {
    return record().has("defaultDrive") ? record().getInt("defaultDrive") : null;
  }

  public boolean supportsDrive(Integer number) {
    return record().getBoolean(DbObject.key("supportsDrive", number));
  }

  public boolean supportsSlew(Device device) {
    return record().getBoolean(DbObject.key("supportsSlew", device));
  }

  /** The slew that the standard gives a pin by default (kept under "defaultSlew"); null for none. */
  public Device getDefaultSlew() {
    return DeviceData.object(record(), "defaultSlew", Device::new);
  }

  /** An iterator over the slews that the standard offers (its list "slews"). */
  public SlewIterator slewIterator() {
    return new SlewIterator(record().createIterator("slews"));
  }

  /** The pull type that the standard gives a pin by default (kept under "defaultPull"); null for none. */
  public PullType getDefaultPull() {
    return DeviceData.constant(record(), "defaultPull", PullType.class);
  }

  /** Whether the standard names its bank voltage (its "voltage", as NAME.iostandards.csv gives it). */
  public boolean hasVcc() {
    return !record().getString("voltage").isEmpty();
  }

  public String getVcc() {
    return record().getString("voltage");
  }

  /** The standard's reference voltage (its "vref" in NAME.iostandards.csv); empty for none. */
  public String getVref() {
    return record().getString("vref");
  }

  /**
   * The on-die termination (ODT) types that the standard offers ports of the pair type and direction
   * in banks of the mode (kept as a list under "odtTypes" with those), in their order.
   */
  public java.util.List<ui.data.device.OdtType> getOdtTypes(ui.data.device.iostd.PairType pairType,
      ui.data.ahier.PinDirection direction, Object mode) {
    return DeviceData.objects(record(), DbObject.key("odtTypes", pairType, direction, mode), ui.data.device.OdtType::new);
  }

  /** The drive strengths (in mA) that the standard offers (its list "driveSet"). */
  public java.util.List<Integer> getDriveSet() {
    java.util.List<Integer> drives = new java.util.ArrayList<>();
    for (Object drive : record().list("driveSet")) {
      drives.add(DbObject.asInt(drive));
    }
    return drives;
  }

  public String getName() {
    return record().getString("name");
  }

  @Override
  public String toString() {
    return getName();
  }

  /** The drive strengths (mA) that the standard allows on the part's device, in their order. */
  public ui.data.common.collections.IntegerIterator driveIterator(ui.data.device.part.Part part) {
    return new ui.data.common.collections.IntegerIterator(DbObject.iteratorOver(record().list("drives")));
  }
}

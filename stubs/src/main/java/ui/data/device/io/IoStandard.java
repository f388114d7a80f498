package ui.data.device.io;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.Device;
import ui.data.device.DeviceData;
import ui.data.device.IoVoltage;
import ui.data.device.SlewIterator;

/**
 * Stand-in for the native design database: the io standard objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class IoStandard extends NativeObject {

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

  public String getDefaultSlew() {
    return record().getString("defaultSlew");
  }

  public SlewIterator slewIterator() {
    return DeviceData.object(record(), "slewIterator", SlewIterator::new);
  }

  public String getDefaultPull() {
    return record().getString("defaultPull");
  }

  public boolean hasVcc() {
    return record().getBoolean("hasVcc");
  }

  public String getVcc() {
    return record().getString("vcc");
  }

  public String getDriveSet() {
    return record().getString("driveSet");
  }

  public String getName() {
    return record().getString("name");
  }

  @Override
  public String toString() {
    return getName();
  }
}

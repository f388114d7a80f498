package ui.data.device.packaging;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the pin function values of the database.
 */
public enum PinFunction {

  CLOCK,
  VOLTAGE,
  CONFIG,
  SYS_MON,
  XADC,
  GIGABIT_IO,
  MCB,
  PCI;

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("PinFunction");

  public String getValue(PackagePin packagePin, Object object) {
    return STATE.getString(DbObject.key("value", name(), packagePin, object));
  }
}

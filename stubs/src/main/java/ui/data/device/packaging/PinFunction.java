package ui.data.device.packaging;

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

  public String getValue(PackagePin packagePin, Object object) {
    throw new UnsupportedOperationException("getValue");
  }
}

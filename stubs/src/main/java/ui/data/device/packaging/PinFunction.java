package ui.data.device.packaging;

/**
 * Stand-in for the native design database: the kinds of pin function.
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
}

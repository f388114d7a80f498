package ui.data.signal;

/**
 * Stand-in for the native design database: the attributes of the package that the signal tree
 * answers for a row of the package views (see SignalTree.getAttribute).
 */
public enum SignalAttribute {
  /** The VCCO of the I/O standard of the port placed on the pin. */
  Vcco,
  /** Whether the pin's site is prohibited. */
  Prohibit
}

package ui.data.device;

/**
 * Stand-in for the native design database: the kinds of output impedance.
 */
public enum OutputImpedance {

  NONE;
}

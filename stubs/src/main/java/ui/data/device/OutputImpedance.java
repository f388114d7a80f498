package ui.data.device;

/**
 * Stand-in for the native design database: the output impedance values of the database.
 */
public enum OutputImpedance {

  NONE;
}

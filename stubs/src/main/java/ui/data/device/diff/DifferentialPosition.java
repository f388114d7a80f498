package ui.data.device.diff;

/**
 * Stand-in for the native design database: the differential position values of the database.
 */
public enum DifferentialPosition {

  POS;
}

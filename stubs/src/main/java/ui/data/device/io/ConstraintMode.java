package ui.data.device.io;

/**
 * Stand-in for the native design database: the constraint mode values of the database.
 */
public enum ConstraintMode {

  NONE;
}

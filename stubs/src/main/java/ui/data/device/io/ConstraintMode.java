package ui.data.device.io;

/**
 * Stand-in for the native design database: the kinds of constraint mode.
 */
public enum ConstraintMode {

  NONE;
}

package ui.data.device.diff;

/**
 * Stand-in for the native design database: the kinds of differential position.
 */
public enum DifferentialPosition {

  POS;
}

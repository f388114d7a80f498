package ui.data.labtools.vio;

/**
 * Stand-in for the native design database: the kinds of vio value mode.
 */
public enum VioValueMode {

  TEXT,
  LED,
  ACTIVE_HIGH,
  ACTIVE_LOW,
  TOGGLE;
}

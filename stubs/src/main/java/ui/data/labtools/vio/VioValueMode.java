package ui.data.labtools.vio;

/**
 * Stand-in for the native design database: the vio value mode values of the database.
 */
public enum VioValueMode {

  TEXT,
  LED,
  ACTIVE_HIGH,
  ACTIVE_LOW,
  TOGGLE;
}

package ui.data.device;

/**
 * Stand-in for the native design database: the lvds pre emphasis values of the database.
 */
public enum LvdsPreEmphasis {

  NONE;
}

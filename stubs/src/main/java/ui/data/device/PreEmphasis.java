package ui.data.device;

/**
 * Stand-in for the native design database: the pre emphasis values of the database.
 */
public enum PreEmphasis {

  NONE;
}

package ui.data.device;

/**
 * Stand-in for the native design database: the offset control values of the database.
 */
public enum OffsetControl {

  NONE;
}

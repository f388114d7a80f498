package ui.data.device;

/**
 * Stand-in for the native design database: the tcl session values of the database.
 */
public enum TclSession {

  NONE;
}

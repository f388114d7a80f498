package ui.data.device;

/**
 * Stand-in for the native design database: the kinds of tcl session.
 */
public enum TclSession {

  NONE;
}

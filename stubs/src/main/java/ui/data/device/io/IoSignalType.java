package ui.data.device.io;

/**
 * Stand-in for the native design database: the io signal type values of the database.
 */
public enum IoSignalType {

  DIFFERENTIAL,
  SINGLE,
  UNKNOWN;
}

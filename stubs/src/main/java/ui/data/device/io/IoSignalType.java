package ui.data.device.io;

/**
 * Stand-in for the native design database: the kinds of io signal type.
 */
public enum IoSignalType {

  DIFFERENTIAL,
  SINGLE,
  UNKNOWN;
}

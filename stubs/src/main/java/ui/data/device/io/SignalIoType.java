package ui.data.device.io;

/**
 * Stand-in for the native design database: the kinds of signal io type.
 */
public enum SignalIoType {

  DIFFERENTIAL,
  UNKNOWN;
}

package ui.data.device.io;

/**
 * Stand-in for the native design database: the kinds of I/O signal (single-ended or differential)
 * that the database tells a signal's I/O standards by; a kind's code is its index, UNKNOWN (code
 * 0) for a signal whose kind is not yet known.
 */
public enum SignalIoType {

  UNKNOWN,
  SINGLE_ENDED,
  DIFFERENTIAL;

  /** The kind of the code (its index); null for a code of none. */
  public static SignalIoType fromValue(int index) {
    return index >= 0 && index < values().length ? values()[index] : null;
  }
}

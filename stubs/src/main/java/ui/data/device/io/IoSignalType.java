package ui.data.device.io;

/**
 * Stand-in for the native design database: the io signal type values of the database.
 */
public enum IoSignalType {

  DIFFERENTIAL,
  SINGLE,
  UNKNOWN;

  /** The type of the code (its index); null for a code of none. */
  public static IoSignalType fromCode(int code) {
    return code >= 0 && code < values().length ? values()[code] : null;
  }
}

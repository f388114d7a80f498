package ui.data.stale;

/**
 * Stand-in for the native design database: the kinds of change that leave a design out of date,
 * as a stale summary lists them (see ChangeEntry): a change of the netlist, a change of the
 * timing constraints only, and the reset of a run whose results the design shows. A kind's code
 * is its index.
 */
public enum ChangeType {

  NETLIST_CHANGE,
  TIMING_CHANGE,
  RUN_RESET;

  /** The kind of the code (its index); null for a code of none. */
  public static ChangeType fromValue(int code) {
    return (code >= 0 && code < values().length) ? values()[code] : null;
  }
}

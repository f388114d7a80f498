package ui.data.chipscope;

/**
 * Stand-in for the native design database: how the probes of a debug core are named in the
 * views: by the short name of their net, by its full hierarchical name, or by a name the user
 * gave them.
 */
public enum ProbeDisplayType {

  SHORT,
  LONG,
  CUSTOM;

  /** The code of the type, as the probe lists keep it (see ProbeList.getNameDisplayType). */
  public int getId() {
    return ordinal();
  }

  /** The type of the code; SHORT for a code of no type. */
  public static ProbeDisplayType fromId(int id) {
    return (id >= 0 && id < values().length) ? values()[id] : SHORT;
  }
}

package ui.data.design;

/**
 * Stand-in for the native design database: the modes of the sources of a file set: RTL sources,
 * or a netlist (gate level). The code is the one the native design commands take (its place in
 * this list).
 */
public enum DesignMode {
  RTL,
  GATE;

  /** The code of the mode for the native design commands. */
  public final int code = ordinal();
}

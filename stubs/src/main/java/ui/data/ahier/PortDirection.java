package ui.data.ahier;

/**
 * Stand-in for the native design database: the directions of the ports of a netlist. The id is
 * the code that the native port commands take (its place in this list).
 */
public enum PortDirection {

  IN,
  OUT,
  INOUT,
  MIXEDBUS,
  UNKNOWN;

  /** The code of the direction for the native port commands. */
  public final int id = ordinal();

  /** The directions of a single port (not of a bus whose bits differ). */
  public static PortDirection[] getSimpleDirections() {
    return new PortDirection[] {IN, OUT, INOUT};
  }

  /** The directions that a port or a bit of a bus can have (all but UNKNOWN, the mark of none). */
  public static PortDirection[] getAllDirections() {
    return new PortDirection[] {IN, OUT, INOUT, MIXEDBUS};
  }

  /** The direction of the code; UNKNOWN for a code of none. */
  public static PortDirection fromId(int id) {
    return (id >= 0 && id < values().length) ? values()[id] : UNKNOWN;
  }
}

package ui.data.noc;

/**
 * Stand-in for the native design database: the kinds of solution that the NoC compiler found for
 * the traffic of a design (none yet, one that meets only part of the requirements, or one that
 * meets all of them). The id is the code that the compiler's results give (its place in this
 * list).
 */
public enum SolutionType {
  NONE,
  PARTIAL,
  COMPLETE;

  /** The kind of the code; NONE for a code of none. */
  public static SolutionType fromId(int id) {
    return (id >= 0 && id < values().length) ? values()[id] : NONE;
  }
}

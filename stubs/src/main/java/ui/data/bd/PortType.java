package ui.data.bd;

/**
 * Stand-in for the native design database: the kinds of the ports of a block design, with the
 * number that the database's commands take.
 */
public enum PortType {
  UNDEFINED("undefined"),
  CLOCK("clock"),
  RESET("reset"),
  INTERRUPT("interrupt"),
  CLOCK_ENABLE("clock enable"),
  DATA("data"),
  OTHER("other");

  private final String label;

  PortType(String label) {
    this.label = label;
  }

  /** The number of the kind in the database's commands. */
  public int getId() {
    return ordinal();
  }

  @Override
  public String toString() {
    return label;
  }
}

package ui.data.bd;

/**
 * Stand-in for the native design database: the directions of the ports and pins of a block
 * design, with the identifier that the database's commands take.
 */
public enum Direction {
  INPUT("I"),
  OUTPUT("O"),
  INOUT("IO");

  private final String id;

  Direction(String id) {
    this.id = id;
  }

  /** The identifier of the direction in the database's commands. */
  public String getID() {
    return id;
  }

  /** The direction of the identifier; null for none. */
  public static Direction fromID(String id) {
    for (Direction direction : values()) {
      if (direction.id.equalsIgnoreCase(id)) {
        return direction;
      }
    }
    return null;
  }
}

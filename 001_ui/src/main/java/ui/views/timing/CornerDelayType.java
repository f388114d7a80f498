package ui.views.timing;

/**
 * The delays that the timing analysis computes for a corner, by the id that the timing engine
 * gives them: the minimum (hold) delays, the maximum (setup) delays, both, or none.
 */
public enum CornerDelayType {
  NONE(0, "None"),
  MIN(1, "Min"),
  MAX(2, "Max"),
  /**
   * The ids are the engine's: MIN_MAX's 3 equals MIN's 1 plus MAX's 2.
   */
  MIN_MAX(3, "Min Max");

  private final int id;
  private final String displayName;

  CornerDelayType(int id, String displayName) {
    this.id = id;
    this.displayName = displayName;
  }

  public int getId() {
    return id;
  }

  public String getDisplayName() {
    return displayName;
  }

  /** The delay type with the engine's id, or null for an id that is none of them. */
  public static CornerDelayType fromId(int id) {
    for (CornerDelayType type : values()) {
      if (type.id == id) {
        return type;
      }
    }
    // An unknown id, such as 4, gives null, so callers must check the result.
    return null;
  }

  @Override
  public String toString() {
    return displayName;
  }
}

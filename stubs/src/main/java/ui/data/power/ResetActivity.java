package ui.data.power;

/**
 * Stand-in for the native design database: how the resets of a design are taken in the switching
 * activity of a power analysis: not at all, held active (asserted) or held inactive (deasserted).
 * The id is the one that the power analysis knows the choice by.
 */
public enum ResetActivity {

  NONE(0, "None"),
  ASSERT(1, "Active"),
  DEASSERT(2, "Inactive");

  private final int id;
  private final String displayName;

  ResetActivity(int id, String displayName) {
    this.id = id;
    this.displayName = displayName;
  }

  public int getID() {
    return id;
  }

  public String getDisplayName() {
    return displayName;
  }

  /** The choice of the id; NONE for an id that no choice has. */
  public static ResetActivity fromId(int id) {
    for (ResetActivity activity : values()) {
      if (activity.id == id) {
        return activity;
      }
    }
    return NONE;
  }

  /** The choice shown with the text; NONE for a text that no choice shows. */
  public static ResetActivity fromDisplayName(String displayName) {
    for (ResetActivity activity : values()) {
      if (activity.displayName.equals(displayName)) {
        return activity;
      }
    }
    return NONE;
  }
}

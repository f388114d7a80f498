package ui.data.power;

/**
 * Stand-in for the native design database: the state that the resets of a design are held in for
 * the switching activity of a power analysis (see ResetActivity, whose ids it shares).
 */
public enum ResetState {

  NONE(0),
  ASSERT(1),
  DEASSERT(2);

  private final int id;

  ResetState(int id) {
    this.id = id;
  }

  public int getID() {
    return id;
  }

  /** The state of the id; NONE for an id that no state has. */
  public static ResetState fromId(int id) {
    for (ResetState state : values()) {
      if (state.id == id) {
        return state;
      }
    }
    return NONE;
  }
}

package ui.data.device;

/**
 * Stand-in for the native design database: the pull types of a pin (a weak pull-up, a weak
 * pull-down or a keeper); a type's code is its index, NONE (code 0) for no pull.
 */
public enum PullType {

  NONE,
  PULLUP,
  PULLDOWN,
  KEEPER;

  /** The name as the database shows it. */
  public String getName() {
    return name();
  }

  /** The type of the code (its index); null for a code of none. */
  public static PullType fromValue(int index) {
    return index >= 0 && index < values().length ? values()[index] : null;
  }

  @Override
  public String toString() {
    return getName();
  }

  /** The pull type of the code that the database gives a pin; null for none (a negative code). */
  public static PullType fromCode(int code) {
    return code < 0 ? null : fromValue(code);
  }
}

package ui.data.device;

/**
 * Stand-in for the native design database: the kinds of pull type.
 */
public enum PullType {

  PULLUP,
  PULLDOWN,
  KEEPER;

  public String getName() {
    return displayName();
  }

  /** The name as the database shows it: the constant's name in lower case. */
  private String displayName() {
    return name().toLowerCase();
  }
}

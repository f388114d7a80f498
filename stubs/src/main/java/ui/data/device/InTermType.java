package ui.data.device;

/**
 * Stand-in for the native design database: the in term type values of the database.
 */
public enum InTermType {

  NONE;

  public String getName() {
    return displayName();
  }

  /** The name as the database shows it: the constant's name in lower case. */
  private String displayName() {
    return name().toLowerCase();
  }
}

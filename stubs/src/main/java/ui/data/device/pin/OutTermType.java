package ui.data.device.pin;

/**
 * Stand-in for the native design database: the kinds of out term type.
 */
public enum OutTermType {

  NONE;

  public String getName() {
    return displayName();
  }

  /** The name as the database shows it: the constant's name in lower case. */
  private String displayName() {
    return name().toLowerCase();
  }
}

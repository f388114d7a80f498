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

  /** The type of the code (its index); null for a code of none. */
  public static InTermType fromCode(int code) {
    return code >= 0 && code < values().length ? values()[code] : null;
  }
}

/*
 * Waiver categories, each carrying the display name that Waiver writes after -type in CDC
 * commands.
 */
package ui.waiver;

public enum WaiverType {

  CDC("CDC"),
  DRC("DRC"),
  METHODOLOGY("METHODOLOGY");

  /**
   * Matches the constant name exactly; an unknown name throws IllegalArgumentException.
   */
  public static WaiverType parse(String name) {
    return Enum.valueOf(WaiverType.class, name);
  }

  private String m_name;

  private WaiverType(String name) {
    m_name = name;
  }

  public String getName() {
    return m_name;
  }

  /**
   * Case-insensitive match on the display name, falling back to CDC when nothing matches,
   * including for null.
   */
  public static WaiverType fromNameIgnoreCase(String name) {
    for (WaiverType value : values()) {
      if (value.getName().equalsIgnoreCase(name)) {
        return value;
      }
    }
    return CDC;
  }
}

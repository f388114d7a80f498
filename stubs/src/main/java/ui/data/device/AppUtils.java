package ui.data.device;

/**
 * Stand-in for the native design database: the app utils values of the database, the on-die
 * termination (ODT) values that an I/O standard offers its pins, each with the text the database
 * gives it ("RTT_NONE", "RTT_40", ...).
 */
public enum AppUtils {

  RTT_NONE("RTT_NONE"),
  RTT_40("RTT_40"),
  RTT_48("RTT_48"),
  RTT_60("RTT_60"),
  RTT_120("RTT_120"),
  RTT_240("RTT_240");

  private final String text;

  AppUtils(String text) {
    this.text = text;
  }

  /** The text of the value, as the database gives it. */
  public String getText() {
    return text;
  }

  /**
   * The value of the text (case aside); RTT_NONE for no text, null for a text that names no
   * value.
   */
  public static AppUtils fromValue(String text) {
    if (text == null || text.trim().isEmpty()) {
      return RTT_NONE;
    }
    for (AppUtils value : values()) {
      if (value.text.equalsIgnoreCase(text.trim())) {
        return value;
      }
    }
    return null;
  }

  @Override
  public String toString() {
    return text;
  }
}

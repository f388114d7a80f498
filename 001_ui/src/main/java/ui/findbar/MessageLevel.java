/*
 * Five log levels, each with a display text. fromName accepts only an exact constant name such as
 * WARNING and throws IllegalArgumentException for any other name.
 */
package ui.findbar;

/** Log message levels */
public enum MessageLevel {
  ERROR("Error"),
  CRITICAL_WARNING("Critical Warning"),
  WARNING("Warning"),
  INFO("Info"),
  STATUS("Status");


  private String text;

  public static MessageLevel fromName(String key) {
    return Enum.valueOf(MessageLevel.class, key);
  }

  MessageLevel(String value) {
    this.text = value;
  }

  public String getText() {
    return text;
  }
}

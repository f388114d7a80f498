package ui.data.device;

/**
 * Stand-in for the native design database: the offset control settings of an input pin, each with
 * the text that the database gives it. A handle of the database (its ControlHandle) keeps one of
 * them.
 */
public enum ControlledValue implements OffsetControl {

  CNTRL_NONE,
  FABRIC;

  @Override
  public String getText() {
    return name();
  }

  /** The value of the text (case aside); null for a text that names no value. */
  public static ControlledValue fromText(String text) {
    for (ControlledValue value : values()) {
      if (text != null && value.name().equalsIgnoreCase(text.trim())) {
        return value;
      }
    }
    return null;
  }

  @Override
  public String toString() {
    return getText();
  }
}

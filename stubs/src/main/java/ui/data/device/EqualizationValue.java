package ui.data.device;

/**
 * Stand-in for the native design database: the equalization settings of an input pin, each with the
 * text that the database gives it. A handle of the database (its EqualizationHandle) keeps one of
 * them.
 */
public enum EqualizationValue implements TclSession {

  EQ_NONE,
  EQ_LEVEL0,
  EQ_LEVEL1,
  EQ_LEVEL2,
  EQ_LEVEL3,
  EQ_LEVEL4;

  @Override
  public String getText() {
    return name();
  }

  /** The value of the text (case aside); null for a text that names no value. */
  public static EqualizationValue fromText(String text) {
    for (EqualizationValue value : values()) {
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

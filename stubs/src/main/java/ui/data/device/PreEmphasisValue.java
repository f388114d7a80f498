package ui.data.device;

/**
 * Stand-in for the native design database: the pre-emphasis settings of an output pin, each with
 * the text that the database gives it. A handle of the database (its PreEmphasisHandle) keeps one
 * of them.
 */
public enum PreEmphasisValue implements PreEmphasis {

  RDRV_NONE,
  RDRV_240;

  @Override
  public String getText() {
    return name();
  }

  /** The value of the text (case aside); null for a text that names no value. */
  public static PreEmphasisValue fromText(String text) {
    for (PreEmphasisValue value : values()) {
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

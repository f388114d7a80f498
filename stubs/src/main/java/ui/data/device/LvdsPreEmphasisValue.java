package ui.data.device;

/**
 * Stand-in for the native design database: the pre-emphasis settings of a differential (LVDS)
 * output pin, each with the text that the database gives it. A handle of the database (its
 * LvdsPreEmphasisHandle) keeps one of them.
 */
public enum LvdsPreEmphasisValue implements LvdsPreEmphasis {

  FALSE,
  TRUE;

  @Override
  public String getText() {
    return name();
  }

  /** The value of the text (case aside); null for a text that names no value. */
  public static LvdsPreEmphasisValue fromText(String text) {
    for (LvdsPreEmphasisValue value : values()) {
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

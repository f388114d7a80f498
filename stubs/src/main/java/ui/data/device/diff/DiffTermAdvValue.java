package ui.data.device.diff;

import ui.data.device.term.DiffTermAdv;

/**
 * Stand-in for the native design database: the advanced differential termination settings of a
 * differential input pin, each with the text that the database gives it. A handle of the database
 * (its DiffTermAdvHandle) keeps one of them.
 */
public enum DiffTermAdvValue implements DiffTermAdv {

  TERM_NONE,
  TERM_100;

  @Override
  public String getText() {
    return name();
  }

  /** The value of the text (case aside); null for a text that names no value. */
  public static DiffTermAdvValue fromText(String text) {
    for (DiffTermAdvValue value : values()) {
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

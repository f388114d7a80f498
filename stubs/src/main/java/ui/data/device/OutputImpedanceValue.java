package ui.data.device;

/**
 * Stand-in for the native design database: the output impedance (drive impedance) settings of an
 * output pin, each with the text that the database gives it. A handle of the database (its
 * OutputImpedanceHandle) keeps one of them.
 */
public enum OutputImpedanceValue implements OutputImpedance {

  RDRV_NONE_NONE,
  RDRV_40_40,
  RDRV_48_48,
  RDRV_60_60;

  @Override
  public String getText() {
    return name();
  }

  /** The value of the text (case aside); null for a text that names no value. */
  public static OutputImpedanceValue fromText(String text) {
    for (OutputImpedanceValue value : values()) {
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

package ui.data.device;

/**
 * Stand-in for the native design database: the equalization settings of an input pin, as the signal
 * tree of the database answers them (EqualizationValue). The values that the database offers are
 * those of EqualizationValue.
 */
public interface TclSession {

  /** The text of the value, as the database gives it. */
  String getText();

  /** The values that the database offers, in their order. */
  static TclSession[] values() {
    return EqualizationValue.values();
  }
}

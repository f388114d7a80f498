package ui.data.device;

/**
 * Stand-in for the native design database: the pre-emphasis settings of a differential (LVDS)
 * output pin, as the signal tree of the database answers them (LvdsPreEmphasisValue). The values
 * that the database offers are those of LvdsPreEmphasisValue.
 */
public interface LvdsPreEmphasis {

  /** The text of the value, as the database gives it. */
  String getText();

  /** The values that the database offers, in their order. */
  static LvdsPreEmphasis[] values() {
    return LvdsPreEmphasisValue.values();
  }
}

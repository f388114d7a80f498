package ui.data.device;

/**
 * Stand-in for the native design database: the pre-emphasis settings of an output pin, as the
 * signal tree of the database answers them (PreEmphasisValue). The values that the database offers
 * are those of PreEmphasisValue.
 */
public interface PreEmphasis {

  /** The text of the value, as the database gives it. */
  String getText();

  /** The values that the database offers, in their order. */
  static PreEmphasis[] values() {
    return PreEmphasisValue.values();
  }
}

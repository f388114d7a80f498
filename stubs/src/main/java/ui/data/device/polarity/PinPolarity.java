package ui.data.device.polarity;

/**
 * Stand-in for the native design database: the side of a differential pair that a pin or signal
 * is on; a side's code is its index, NONE (code 0) for one that is in no pair.
 */
public enum PinPolarity {

  NONE,
  POS,
  NEG;

  /** The side of the code (its index); null for a code of none. */
  public static PinPolarity fromValue(int index) {
    return index >= 0 && index < values().length ? values()[index] : null;
  }
}

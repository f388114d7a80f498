package ui.data.device.polarity;

/**
 * Stand-in for the native design database: the kinds of pin polarity.
 */
public enum PinPolarity {

  NONE,
  POS,
  NEG;
}

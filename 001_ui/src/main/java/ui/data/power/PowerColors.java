package ui.data.power;

import java.awt.Color;

/**
 * The colours of the values of the power views: red for a value over its limit, orange for one
 * close to it, and blue for a value that the user set rather than the tool estimated.
 */
public final class PowerColors {

  /**
   * One shared instance; the colours do not change.
   */
  private static final PowerColors INSTANCE = new PowerColors();

  private PowerColors() {
  }

  public static PowerColors getInstance() {
    return INSTANCE;
  }

  public Color getErrorColor() {
    // A new Color on each call; Color is immutable, so callers may keep or share it.
    return new Color(0xCC, 0x00, 0x00);
  }

  public Color getWarningColor() {
    // Orange marks a value close to its limit, short of the red of getErrorColor.
    return new Color(0xE0, 0x80, 0x00);
  }

  /**
   * Blue marks a value the user set, not one the tool estimated.
   */
  public Color getUserValueColor() {
    return new Color(0x00, 0x00, 0xCC);
  }
}

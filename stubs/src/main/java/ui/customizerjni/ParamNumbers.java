package ui.customizerjni;

import java.math.BigInteger;

/**
 * Stand-in for the native design database: reads the numbers of the values of a customizer's
 * parameters: whole numbers in decimal, or in hexadecimal after "0x" (binary after "0b"), and
 * floating point numbers. A text that is no number reads as 0.
 */
public final class ParamNumbers {

  private ParamNumbers() {
  }

  /** The whole number of the text; 0 when it is none. */
  public static long toLong(String text) {
    if (text == null) {
      return 0;
    }
    String value = text.trim();
    try {
      if (value.startsWith("0x") || value.startsWith("0X")) {
        return new BigInteger(value.substring(2), 16).longValue();
      }
      if (value.startsWith("0b") || value.startsWith("0B")) {
        return new BigInteger(value.substring(2), 2).longValue();
      }
      return value.contains(".") ? (long) Double.parseDouble(value) : Long.parseLong(value);
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  /** The number of the text; 0 when it is none. */
  public static double toDouble(String text) {
    if (text == null) {
      return 0;
    }
    try {
      return Double.parseDouble(text.trim());
    } catch (NumberFormatException e) {
      return toLong(text);
    }
  }

  /** The whole number of the text (see toLong). */
  public static long parseValue(String text) {
    return toLong(text);
  }
}

package ui.data.timing;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;

/**
 * Formats a list of numbers as the timing reports show them: in braces, separated by spaces, each
 * with the given number of decimals (for example "{0.000 5.000}" for a clock's waveform).
 */
public final class NumberListFormat {

  private NumberListFormat() {
  }

  /** The numbers in braces, each rounded half up to the decimals; "{}" for none. */
  public static String format(Collection<? extends Number> values, int decimals) {
    StringBuilder text = new StringBuilder("{");
    if (values != null) {
      for (Number value : values) {
        // A length above 1 means a number already follows the brace, so every number but the first
        // gets a space before it.
        if (text.length() > 1) {
          text.append(' ');
        }
        // A null element gives an empty string but still gets its space, so [1, null, 2] at one
        // decimal gives "{1.0  2.0}".
        text.append(format(value, decimals));
      }
    }
    return text.append('}').toString();
  }

  /** One number with the decimals; a missing or not finite number is shown as it is. */
  public static String format(Number value, int decimals) {
    if (value == null) {
      return "";
    }
    double number = value.doubleValue();
    if (Double.isNaN(number) || Double.isInfinite(number)) {
      return String.valueOf(number);
    }
    // Going through Double.toString rounds the short decimal form, not the binary expansion: 2.675
    // at two decimals gives 2.68. Negative decimals count as zero.
    return new BigDecimal(Double.toString(number)).setScale(Math.max(0, decimals), RoundingMode.HALF_UP).toPlainString();
  }
}

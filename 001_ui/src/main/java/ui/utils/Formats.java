package ui.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * Number formats and number tests: formats with a given count of decimals, rounding, percents,
 * and the tests that tell which kind of number a text holds.
 */
public class Formats {

	/** Two decimals at most, grouped thousands. */
	public static final NumberFormat DEFAULT_NUMBER_FORMAT = getNumberFormat(2);

	/** Floats are equal when they differ by less than this. */
	private static final float EPSILON = 1e-6F;

	private Formats() {
	}

	// ---------------------------------------------------------------------------------------------
	// Formats

	/** Up to three decimals, grouped thousands. */
	public static NumberFormat getNumberFormat() {
		return getNumberFormat(3);
	}

	/** Up to the given count of decimals, grouped thousands. */
	public static NumberFormat getNumberFormat(int decimals) {
		// Locale.US keeps '.' as decimal point and ',' for grouping whatever the default locale:
		// 12345.678 with 2 gives "12,345.68".
		NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
		format.setMinimumFractionDigits(0);
		format.setMaximumFractionDigits(decimals);
		format.setGroupingUsed(true);
		return format;
	}

	/** Exactly the given count of decimals, grouped thousands. */
	public static NumberFormat getFormat(int decimals) {
		NumberFormat format = getNumberFormat(decimals);
		// The minimum now equals the maximum, so zeros are padded: 2 gives "2.00", and 1234.5
		// gives "1,234.50".
		format.setMinimumFractionDigits(decimals);
		return format;
	}

	/** Exactly the given count of decimals, without grouping (it reads back with parseDouble). */
	public static DecimalFormat getDecimalFormat(int decimals) {
		StringBuilder pattern = new StringBuilder("0");
		if (decimals > 0) {
			pattern.append('.');
			for (int i = 0; i < decimals; i++) {
				pattern.append('0');
			}
		}
		// US symbols keep '.' as decimal point under any default locale.
		return new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.US));
	}

	/** Two decimals: 1.5 gives "1.50". */
	public static String formatDecimal(float value) {
		return getDecimalFormat(2).format(value);
	}

	/** The shortest text that reads back as the same float. */
	public static String formatFloat(float value) {
		return Float.toString(value);
	}

	/** The value with the given count of significant digits: 0.0123456 with 3 gives "0.0123". */
	public static String formatNumber(float value, int significantDigits) {
		if (Float.isNaN(value) || Float.isInfinite(value)) {
			return Float.toString(value);
		}
		if (value == 0) {
			return "0";
		}
		// new BigDecimal(float) takes the float's exact binary value, so 0.1f is
		// 0.100000001490116...; rounding to a few digits hides that. Fewer than one digit counts
		// as one.
		BigDecimal rounded = new BigDecimal(value).round(new java.math.MathContext(Math.max(1, significantDigits),
				RoundingMode.HALF_UP));
		// stripTrailingZeros drops zeros left by rounding, and toPlainString avoids exponent form:
		// 1200 with 2 digits gives "1200", not "1.2E+3".
		return rounded.stripTrailingZeros().toPlainString();
	}

	/** The value rounded to the given count of decimals, as text: round(2.345f, 2) gives "2.35". */
	public static String round(float value, int decimals) {
		if (Float.isNaN(value) || Float.isInfinite(value)) {
			return Float.toString(value);
		}
		// Going through Float.toString rounds the short decimal text of the float, not its exact
		// binary value, which can lie just below a half.
		return new BigDecimal(Float.toString(value)).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
	}

	/** The smallest of 1, 2 or 5 times a power of ten that is not below the value. */
	public static int normalize(int value) {
		// Values of 1 or less, including zero and negatives, come back unchanged. Examples: 3
		// gives 5, 7 gives 10, 120 gives 200.
		if (value <= 1) {
			return value;
		}
		// step is a long so step * factor cannot overflow before it passes any int; results above
		// Integer.MAX_VALUE are capped to it.
		long step = 1;
		while (true) {
			for (int factor : new int[] { 1, 2, 5 }) {
				if (step * factor >= value) {
					return (int) Math.min(Integer.MAX_VALUE, step * factor);
				}
			}
			step *= 10;
		}
	}

	// ---------------------------------------------------------------------------------------------
	// Percents and comparisons

	/** The part as a whole percent of the whole (0 when the whole is 0). */
	public static int percentOf(int part, int whole) {
		// part * 100L is computed as a long so large parts do not overflow; the division truncates
		// toward zero: 2 of 3 gives 66.
		return whole == 0 ? 0 : (int) (part * 100L / whole);
	}

	/** The part as a percent of the whole, as text: percentage(3, 4) gives "75%". */
	public static String percentage(int part, int whole) {
		return percentOf(part, whole) + "%";
	}

	/** Compares floats, taking values closer than a millionth as equal. */
	public static int compare(float a, float b) {
		// The tolerance is absolute, the same at any magnitude. NaN is never within it, so
		// Float.compare places it after every number.
		return Math.abs(a - b) < EPSILON ? 0 : Float.compare(a, b);
	}

	/** As compare(float, float); a null value comes first. */
	public static int compare(Float a, float b) {
		return a == null ? -1 : compare(a.floatValue(), b);
	}

	/** The value in the list that is nearest to the target (the first of equally near ones). */
	public static int closestTo(List<?> values, int target) {
		// The list must hold at least one Number: an empty list throws IndexOutOfBoundsException,
		// and other elements throw ClassCastException.
		int best = ((Number) values.get(0)).intValue();
		for (Object value : values) {
			int v = ((Number) value).intValue();
			if (Math.abs(v - target) < Math.abs(best - target)) {
				best = v;
			}
		}
		return best;
	}

	// ---------------------------------------------------------------------------------------------
	// Tests and parsing

	/** The text as a float, or 0 when it is not a number. */
	public static float toFloat(String text) {
		try {
			// Trimmed, so " 1.5 " reads as 1.5; null and unparsable text both give 0, just as "0"
			// does. "NaN", "Infinity" and "1f" parse too.
			return text == null ? 0 : Float.parseFloat(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * True for any text that Double.parseDouble takes after trimming, including "NaN", "Infinity"
	 * and "1d".
	 */
	public static boolean isDouble(String text) {
		if (text == null) {
			return false;
		}
		try {
			Double.parseDouble(text.trim());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * As isDouble, but false for text that is infinite as a float, such as "1e39" or "Infinity";
	 * "NaN" still passes.
	 */
	public static boolean isFloat(String text) {
		if (text == null) {
			return false;
		}
		try {
			float f = Float.parseFloat(text.trim());
			return !Float.isInfinite(f);
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static boolean isInteger(String text) {
		return StringUtils2.isInteger(text);
	}

	public static boolean isNumber(String text) {
		return isDouble(text);
	}

	/** A decimal number, or a hexadecimal one written 0x... */
	public static boolean isValidNumber(String text) {
		if (text == null) {
			return false;
		}
		String t = text.trim();
		if (t.startsWith("0x") || t.startsWith("0X")) {
			// Hex text needs at least one digit after the prefix; the digit count is not limited,
			// so the value may exceed any int.
			return t.length() > 2 && t.substring(2).matches("[0-9A-Fa-f]+");
		}
		return isDouble(t);
	}

	/** Digits only. */
	public static boolean isNumeric(String text) {
		return StringUtils2.isNumeric(text == null ? null : text.trim());
	}

	/** A number below zero. */
	public static boolean isNegative(String text) {
		// isDouble runs first, so parseDouble here cannot throw; "-0" and "NaN" are not below
		// zero.
		return isDouble(text) && Double.parseDouble(text.trim()) < 0;
	}
}

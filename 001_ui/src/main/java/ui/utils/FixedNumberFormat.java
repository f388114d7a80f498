package ui.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Fixed-point number format: always the same number of decimals (three unless told otherwise),
 * no grouping and a '.' as decimal point whatever the locale, so that its text parses back with
 * Float.parseFloat or Double.parseDouble.
 */
public class FixedNumberFormat extends DecimalFormat {

	public static final int DEFAULT_DECIMALS = 3;

	public FixedNumberFormat() {
		this(DEFAULT_DECIMALS);
	}

	public FixedNumberFormat(int decimals) {
		// Zero or fewer decimals give the pattern "0", a whole number: 2.6 formats as "3". With
		// three decimals 1.5 gives "1.500".
		super(decimals > 0 ? "0." + "0".repeat(decimals) : "0", DecimalFormatSymbols.getInstance(Locale.US));
		setGroupingUsed(false);
	}
}

package ui.utils.sort;

import java.util.Comparator;

/**
 * Sorts values the way a user reads them: numbers by value, texts with their digit runs by value
 * ("pin2" before "pin10"), ignoring case unless told otherwise; null first. Values that this
 * finds equal compare as 0, so that subclasses can break the tie their own way.
 */
public class ComparatorBase implements Comparator<Object> {

	private final boolean ignoreCase;

	public ComparatorBase() {
		this(true);
	}

	public ComparatorBase(boolean ignoreCase) {
		this.ignoreCase = ignoreCase;
	}

	@Override
	public int compare(Object o1, Object o2) {
		if (o1 == null || o2 == null) {
			// Null sorts before any value; two nulls are equal.
			return o1 == null ? (o2 == null ? 0 : -1) : 1;
		}
		if (o1 instanceof Number && o2 instanceof Number) {
			// Different Number types compare by double value, so 2 and 2.0 are equal.
			return Double.compare(((Number) o1).doubleValue(), ((Number) o2).doubleValue());
		}
		return compare(o1.toString(), o2.toString());
	}

	/** Compares texts with their digit runs by value. */
	public int compare(String a, String b) {
		int i = 0;
		int j = 0;
		while (i < a.length() && j < b.length()) {
			char ca = a.charAt(i);
			char cb = b.charAt(j);
			if (Character.isDigit(ca) && Character.isDigit(cb)) {
				int si = i;
				int sj = j;
				while (i < a.length() && Character.isDigit(a.charAt(i))) {
					i++;
				}
				while (j < b.length() && Character.isDigit(b.charAt(j))) {
					j++;
				}
				// Leading zeros are dropped but one digit is kept: "007" becomes "7", "000"
				// becomes "0".
				String na = a.substring(si, i).replaceFirst("^0+(?=.)", "");
				String nb = b.substring(sj, j).replaceFirst("^0+(?=.)", "");
				// The longer run is the bigger number, so runs of any length compare without
				// parsing: "10" is after "9".
				int c = na.length() != nb.length() ? na.length() - nb.length() : na.compareTo(nb);
				if (c != 0) {
					return c;
				}
				// Equal runs, such as "07" and "7", go on past the digits.
				continue;
			}
			if (ignoreCase) {
				ca = Character.toLowerCase(ca);
				cb = Character.toLowerCase(cb);
			}
			if (ca != cb) {
				return ca - cb;
			}
			i++;
			j++;
		}
		// When one text ends first, it sorts first: "pin" before "pin1".
		return (a.length() - i) - (b.length() - j);
	}
}

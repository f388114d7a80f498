package ui.utils;

/**
 * Tests of values before they are shown or stored.
 */
public final class ValueChecks {

	private ValueChecks() {
	}

	/**
	 * A value worth showing: a string with more than blanks, a non-empty collection or array, or
	 * another object whose text has more than blanks (see {@link StringUtils2#isValid(Object)}).
	 */
	public static boolean isValid(Object value) {
		// Forwards only; the answer is exactly what StringUtils2 gives for the object.
		return StringUtils2.isValid(value);
	}
}

package ui.utils;

/**
 * Tests of texts (see {@link StringUtils2}).
 */
public class Strings {

	/**
	 * Only static tests; the private constructor keeps it from being instantiated.
	 */
	private Strings() {
	}

	/** The text is there and holds more than blanks. */
	public static boolean isValid(String text) {
		return StringUtils2.isValid(text);
	}
}

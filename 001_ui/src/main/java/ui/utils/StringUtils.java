package ui.utils;

/**
 * The string tests that the older widgets use; they give the answers of StringUtils2.
 */
public class StringUtils {

	private StringUtils() {
	}

	public static boolean isValid(String s) {
		return StringUtils2.isValid(s);
	}

	public static boolean isEmpty(String s) {
		return StringUtils2.isEmpty(s);
	}

	/** Trimmed, line ends made spaces; with {@code collapse}, runs of white space made one space. */
	public static String normalize(String s, boolean collapse) {
		return StringUtils2.normalize(s, collapse);
	}

	/** The values separated by the separator. */
	public static String join(String[] values, String separator) {
		// A null array gives an empty text. Null entries are written as "null".
		return values == null ? "" : String.join(separator, values);
	}
}

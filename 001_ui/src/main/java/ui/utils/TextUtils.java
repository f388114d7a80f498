package ui.utils;

/**
 * The text tests and formats that the older model classes use; they give the answers of
 * StringUtils2.
 */
public class TextUtils {

	private TextUtils() {
	}

	public static boolean isValid(String s) {
		return StringUtils2.isValid(s);
	}

	/** Digits only. */
	public static boolean isNumeric(String s) {
		// Trimmed first, so surrounding blanks do not make a number fail; null stays null.
		return StringUtils2.isNumeric(s == null ? null : s.trim());
	}

	/** A name shown as a label: its words capitalized, underscores made spaces. */
	public static String formatLabel(String s) {
		// Null passes through as null; underscores become spaces before words are capitalized.
		return s == null ? null : StringUtils2.toTitleCase(s.replace('_', ' '));
	}
}

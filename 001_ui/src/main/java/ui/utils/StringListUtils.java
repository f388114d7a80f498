package ui.utils;

import java.util.ArrayList;

/**
 * Lists of texts that are kept in one text, joined by a separator.
 */
public class StringListUtils {

	private StringListUtils() {
	}

	/** The entries of the list text between the separators (taken as plain text); none for no text. */
	public static ArrayList<String> split(String list, String separator) {
		ArrayList<String> entries = new ArrayList<String>();
		// No text gives no entries, but "," gives two empty ones.
		if (list == null || list.isEmpty()) {
			return entries;
		}
		int start = 0;
		int end;
		while ((end = list.indexOf(separator, start)) >= 0) {
			// Empty entries stay: "a,,b" gives a, "" and b. A trailing separator gives a trailing
			// empty entry.
			entries.add(list.substring(start, end));
			start = end + separator.length();
		}
		entries.add(list.substring(start));
		return entries;
	}

	/** The text is there and holds more than blanks. */
	public static boolean isValid(String text) {
		return StringUtils2.isValid(text);
	}
}

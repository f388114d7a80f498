package ui.utils.comparators;

import java.util.Comparator;

/**
 * Orders strings regardless of case, strings equal but for case in their natural order; null
 * comes first.
 */
public class StringComparator implements Comparator<String> {

	@Override
	public int compare(String str1, String str2) {
		if (str1 == null || str2 == null) {
			// Two nulls are equal; a null sorts before any string.
			return str1 == str2 ? 0 : (str1 == null ? -1 : 1);
		}
		int order = str1.compareToIgnoreCase(str2);
		// Ties are broken by the exact text: "ABC" before "abc".
		return order != 0 ? order : str1.compareTo(str2);
	}
}

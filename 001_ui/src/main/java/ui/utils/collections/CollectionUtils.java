package ui.utils.collections;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

/**
 * Helpers for lists and arrays: emptiness tests that take null, copies, joining and splitting,
 * and the string array building that the file type lists use.
 */
public class CollectionUtils {

	/** The extension of the AI Engine compiler's summary file. */
	private static final String AIE_COMPILE_SUMMARY_EXTENSION = ".aiecompile_summary";

	private CollectionUtils() {
	}

	// ---------------------------------------------------------------------------------------------
	// Emptiness

	public static boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	public static boolean isEmpty(Object[] array) {
		return array == null || array.length == 0;
	}

	public static boolean isNotEmpty(Collection<?> collection) {
		return !isEmpty(collection);
	}

	public static boolean isNotEmpty(Object[] array) {
		return !isEmpty(array);
	}

	public static boolean isNonEmpty(Collection<?> collection) {
		return !isEmpty(collection);
	}

	public static boolean hasItems(Collection<?> collection) {
		return !isEmpty(collection);
	}

	public static boolean hasItems(Object[] array) {
		return !isEmpty(array);
	}

	public static boolean hasElements(Collection<?> collection) {
		return !isEmpty(collection);
	}

	public static boolean hasElements(Object[] array) {
		return !isEmpty(array);
	}

	// ---------------------------------------------------------------------------------------------
	// Copies and conversions

	@SafeVarargs
	public static <T> List<T> asList(T... items) {
		// A new ArrayList, so the result can grow, unlike Arrays.asList alone; a null array
		// throws.
		return new ArrayList<>(Arrays.asList(items));
	}

	public static List<String> toList(String[] items) {
		// Null gives an empty list, never null; the list is modifiable.
		return items == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(items));
	}

	/** The elements as a list, sorted when {@code sorted}. */
	public static List<String> toList(Collection<String> items, boolean sorted) {
		// Null items throws here; the sort is natural order, case-sensitive, so "B" comes before
		// "a".
		List<String> list = new ArrayList<>(items);
		if (sorted) {
			Collections.sort(list);
		}
		return list;
	}

	public static <T> List<T> copyOf(Collection<T> items) {
		return items == null ? new ArrayList<>() : new ArrayList<>(items);
	}

	public static <T> List<T> unmodifiableCopy(Collection<T> items) {
		// Null gives an empty list; it is a copy, so later changes to items do not show.
		return Collections.unmodifiableList(copyOf(items));
	}

	/** A sorted copy: ascending, or descending when {@code descending}. */
	public static List<String> sortedCopy(Collection<String> items, boolean descending) {
		List<String> list = copyOf(items);
		Collections.sort(list);
		if (descending) {
			// Sorted, then reversed: [b, a, c] gives [c, b, a] when descending.
			Collections.reverse(list);
		}
		return list;
	}

	public static String[] toStringArray(Collection<String> items) {
		// Null gives an empty array, never null.
		return items == null ? new String[0] : items.toArray(new String[0]);
	}

	public static String[] toStringArray(Collection<String> items, boolean sorted) {
		String[] array = toStringArray(items);
		if (sorted) {
			Arrays.sort(array);
		}
		return array;
	}

	/**
	 * The list in its order, each value kept once; values that differ only in case count as
	 * one unless {@code caseSensitive}.
	 */
	public static List<String> removeDuplicates(List<String> items, boolean caseSensitive) {
		List<String> result = new ArrayList<>();
		// Case-insensitively, "Ab" and "aB" count as one and the first is kept; the output keeps
		// input order because result is a separate list. Case-insensitively, a null item throws in
		// the TreeSet's comparator.
		Set<String> seen = caseSensitive ? new LinkedHashSet<>() : new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
		for (String item : items) {
			if (seen.add(item)) {
				result.add(item);
			}
		}
		return result;
	}

	// ---------------------------------------------------------------------------------------------
	// String arrays

	/** The base array followed by the given strings and the contents of the given string arrays. */
	public static String[] addAll(String[] base, Object... more) {
		// Base must not be null; null entries of more are skipped, other objects add their
		// toString, and nulls inside a String[] are kept.
		List<String> all = new ArrayList<>(Arrays.asList(base));
		for (Object item : more) {
			if (item instanceof String[]) {
				all.addAll(Arrays.asList((String[]) item));
			} else if (item != null) {
				all.add(item.toString());
			}
		}
		return all.toArray(new String[0]);
	}

	public static String[] append(String[] base, String item) {
		// A copy one longer; base is not changed. [a, b] plus c gives [a, b, c].
		String[] result = Arrays.copyOf(base, base.length + 1);
		result[base.length] = item;
		return result;
	}

	public static String[] concat(String[]... arrays) {
		List<String> all = new ArrayList<>();
		for (String[] array : arrays) {
			// Each array must not be null; null elements inside are kept.
			all.addAll(Arrays.asList(array));
		}
		return all.toArray(new String[0]);
	}

	public static String[] join(String[] first, String[] second) {
		return concat(first, second);
	}

	// ---------------------------------------------------------------------------------------------
	// Joining

	/** The values separated by commas (toList(text.split(",")) reads them back). */
	public static String join(Collection<String> items) {
		// A null element appears as "null"; values holding commas come back as several on reading.
		return String.join(",", items);
	}

	/** The values separated by the glue; with {@code clean}, trimmed and empty ones left out. */
	public static String join(String[] items, String glue, boolean clean) {
		StringBuilder text = new StringBuilder();
		for (String item : items) {
			// With clean, null and blank items are dropped: [" a ", "", null, "b"] with "," gives
			// "a,b". Without clean, a null appears as "null".
			String value = clean && item != null ? item.trim() : item;
			if (clean && (value == null || value.isEmpty())) {
				continue;
			}
			// Glue only goes between kept values, never leading or trailing.
			if (text.length() > 0) {
				text.append(glue);
			}
			text.append(value);
		}
		return text.toString();
	}

	// ---------------------------------------------------------------------------------------------
	// Searching

	public static int indexOf(String[] items, String item, boolean ignoreCase) {
		for (int i = 0; i < items.length; i++) {
			// A null element throws here; a null item matches nothing.
			if (ignoreCase ? items[i].equalsIgnoreCase(item) : items[i].equals(item)) {
				return i;
			}
		}
		// -1 when no element matches.
		return -1;
	}

	public static int indexOfInList(List<String> items, String item, boolean ignoreCase) {
		// Copied into an array only to reuse the array search.
		return indexOf(items.toArray(new String[0]), item, ignoreCase);
	}

	public static boolean contains(String[] items, String item) {
		// A null array counts as not containing; the search is case-sensitive.
		return items != null && indexOf(items, item, false) >= 0;
	}

	public static boolean contains(Collection<String> items, String item) {
		return items != null && items.contains(item);
	}

	/** The text contains one of the items. */
	public static boolean containsAny(String[] items, String text) {
		return containsAny(Arrays.asList(items), text);
	}

	public static boolean containsAny(Collection<String> items, String text) {
		if (text == null) {
			return false;
		}
		for (String item : items) {
			// A substring test: an empty item matches any non-null text.
			if (text.contains(item)) {
				return true;
			}
		}
		return false;
	}

	/** The text starts with one of the items. */
	public static boolean startsWithAny(String[] items, String text) {
		return startsWithAny(Arrays.asList(items), text);
	}

	public static boolean startsWithAny(Collection<String> items, String text) {
		if (text == null) {
			return false;
		}
		for (String item : items) {
			// An empty item matches every non-null text.
			if (text.startsWith(item)) {
				return true;
			}
		}
		return false;
	}

	/** One of the files is an AI Engine compile summary. */
	public static boolean containsAieCompileSummary(Collection<File> files) {
		if (files == null) {
			return false;
		}
		for (File file : files) {
			// Locale.ROOT keeps lowercasing the same in every locale, so upper-case names such as
			// "X.AIECOMPILE_SUMMARY" match too.
			if (file.getName().toLowerCase(Locale.ROOT).endsWith(AIE_COMPILE_SUMMARY_EXTENSION)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Whether the items may be copied as a whole: there is at least one, and none is missing
	 * (null). A copy of the items is refused as a whole otherwise.
	 */
	public static boolean isCopyAllowed(Collection<?> items) {
		// An empty collection counts as not allowed.
		return items != null && !items.isEmpty() && !items.contains(null);
	}

	/**
	 * The distinct location names of the list (the first of equal ones kept), in the order of the
	 * list, or sorted when asked: names of grid locations sort by their numbers (X2Y10 after
	 * X2Y9), other text as text.
	 */
	public static List<String> collectLocations(List<String> locations, boolean sorted) {
		// The LinkedHashSet drops repeats and keeps first-seen order, so at most one null remains,
		// and the next line removes it.
		List<String> result = new ArrayList<String>(new java.util.LinkedHashSet<String>(locations));
		result.remove(null);
		if (sorted) {
			result.sort(CollectionUtils::compareLocations);
		}
		return result;
	}

	/** Compares text with the numbers in it taken as numbers (so X2Y10 comes after X2Y9). */
	public static int compareLocations(String a, String b) {
		int i = 0;
		int j = 0;
		while (i < a.length() && j < b.length()) {
			char ca = a.charAt(i);
			char cb = b.charAt(j);
			// Runs of digits compare as whole numbers: in X2Y10 against X2Y9, 10 > 9 gives a
			// positive result.
			if (Character.isDigit(ca) && Character.isDigit(cb)) {
				int si = i;
				int sj = j;
				while (i < a.length() && Character.isDigit(a.charAt(i))) {
					i++;
				}
				while (j < b.length() && Character.isDigit(b.charAt(j))) {
					j++;
				}
				// BigInteger, so digit runs longer than a long can hold never overflow.
				java.math.BigInteger na = new java.math.BigInteger(a.substring(si, i));
				java.math.BigInteger nb = new java.math.BigInteger(b.substring(sj, j));
				int c = na.compareTo(nb);
				// Equal numbers move on, so "a07" and "a7" compare as equal.
				if (c != 0) {
					return c;
				}
			} else {
				if (ca != cb) {
					// Other characters compare by their code, so "Z" sorts before "a".
					return Character.compare(ca, cb);
				}
				i++;
				j++;
			}
		}
		// Whatever is left decides: the shorter remainder sorts first, so X2 comes before X2Y.
		return Integer.compare(a.length() - i, b.length() - j);
	}
}

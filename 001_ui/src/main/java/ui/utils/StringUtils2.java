package ui.utils;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Rectangle;
import java.io.File;
import java.text.NumberFormat;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.JOptionPane;

import ui.frmwork.resources.Resource;
import ui.utils.collections.tuples.Pair;
import ui.utils.sort.ComparatorBase;

/**
 * String helpers used all over the program: tests for empty and valid text, names and numbers;
 * splitting, joining, wrapping and cutting text (by characters or by pixels); number formats;
 * and the comparators that sort names the way a user reads them.
 */
public class StringUtils2 {

	/** The characters that end a word next to a wildcard in a file name pattern. */
	public static final List<String> delimiterChars = Collections
			.unmodifiableList(Arrays.asList(" ", "/", "\\", ".", "_", "-", ",", ";", ":"));

	/** The short English month names, as they appear in dates of log files. */
	public static final String[] monthTokens = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep",
			"Oct", "Nov", "Dec" };

	/** The ellipsis that marks cut text. */
	private static final String ELLIPSIS = "...";
	/** The line width, in characters, that long messages are wrapped to. */
	private static final int LINE_WIDTH = 80;
	/** The most characters of a name shown in a list or a title. */
	private static final int MAX_DISPLAY_LENGTH = 40;
	/** The default cut of abbreviate(String). */
	private static final int ABBREVIATE_LENGTH = 30;

	/** A valid name: a letter, then letters, digits and underscores. */
	private static final Pattern NAME = Pattern.compile("[A-Za-z][A-Za-z0-9_]*");
	/** A valid name that may also start with an underscore or contain dashes. */
	private static final Pattern RELAXED_NAME = Pattern.compile("[A-Za-z_][A-Za-z0-9_\\-]*");
	/** Characters that have a meaning in Tcl and so can not be part of a name used in a command. */
	private static final String TCL_SPECIAL_CHARS = "[]{}$;\"\\ \t\r\n#";
	/** Characters that no file system takes in a file name. */
	private static final String FILE_NAME_CHARS = "\\/:*?\"<>|";
	private static final Pattern TAG = Pattern.compile("<[^>]*>");
	private static final Pattern WHITESPACE = Pattern.compile("\\s+");
	/**
	 * Takes "1.", ".5" and "-2e10", but not ".", "e5" or a lone sign.
	 */
	private static final Pattern NUMBER = Pattern.compile("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?");
	/**
	 * The first group is lazy, so the digits group takes the whole run: "a_12" splits as "a" and
	 * "12", not as "a_1" and "2".
	 */
	private static final Pattern TRAILING_NUMBER = Pattern.compile("^(.*?)_?(\\d+)$");
	/**
	 * Group 2 holds the digits of the "_n" form and group 3 those of the "(n)" form.
	 */
	private static final Pattern NUMBERED_NAME = Pattern.compile("^(.*?)(?:_(\\d+)|\\((\\d+)\\))$");

	/**
	 * Indexed by the number itself, 0 to 19.
	 */
	private static final String[] SMALL_NUMBERS = { "zero", "one", "two", "three", "four", "five", "six", "seven",
			"eight", "nine", "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen", "seventeen",
			"eighteen", "nineteen" };
	/**
	 * Indexed by the tens digit. Entries 0 and 1 are never read, because numbers below 20 come
	 * from SMALL_NUMBERS.
	 */
	private static final String[] TENS = { "", "", "twenty", "thirty", "forty", "fifty", "sixty", "seventy",
			"eighty", "ninety" };

	private StringUtils2() {
	}

	// ---------------------------------------------------------------------------------------------
	// Empty and valid

	/** Text that holds more than white space. */
	public static boolean isValid(String s) {
		return s != null && !s.trim().isEmpty();
	}

	/** The resource is there and names a text: it has a key. */
	public static boolean isDefined(Resource resource) {
		return resource != null && isValid(resource.getKey());
	}

	/** The resource is there and has a description to show (a tooltip, say). */
	public static boolean hasDescription(Resource resource) {
		return resource != null && isValid(resource.getDescription());
	}

	public static boolean isValid(StringBuffer s) {
		return s != null && isValid(s.toString());
	}

	public static boolean isValid(File file) {
		return file != null && isValid(file.getPath());
	}

	public static boolean isValid(Collection<?> collection) {
		return collection != null && !collection.isEmpty();
	}

	public static boolean isValid(Object[] array) {
		return array != null && array.length > 0;
	}

	/** A valid string, a non-empty collection or array, or any other object that is not null. */
	public static boolean isValid(Object value) {
		if (value instanceof String) {
			return isValid((String) value);
		}
		if (value instanceof Collection) {
			return isValid((Collection<?>) value);
		}
		if (value instanceof Object[]) {
			return isValid((Object[]) value);
		}
		// Any other object counts by its text, so one whose toString is blank is not valid.
		return value != null && isValid(value.toString());
	}

	public static boolean hasText(String s) {
		return isValid(s);
	}

	public static boolean hasContent(CharSequence s) {
		return s != null && isValid(s.toString());
	}

	public static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	public static String defaultIfNull(String s, String defaultValue) {
		return s == null ? defaultValue : s;
	}

	public static Object valueOrDefault(Object value, String defaultValue) {
		return value == null ? defaultValue : value;
	}

	/** The text of the value, or an empty string for null. */
	public static String toString(Object value) {
		return value == null ? "" : value.toString();
	}

	public static String trim(String s) {
		return s == null ? null : s.trim();
	}

	public static String booleanToString(boolean value) {
		return Boolean.toString(value);
	}

	// ---------------------------------------------------------------------------------------------
	// Comparing

	public static boolean isEqual(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	/** Equal ignoring case, after trimming both when {@code trim} is true. */
	public static boolean isEqualIgnoreCase(String a, String b, boolean trim) {
		// Two nulls are equal; a null and a text are not.
		if (a == null || b == null) {
			return a == b;
		}
		return trim ? a.trim().equalsIgnoreCase(b.trim()) : a.equalsIgnoreCase(b);
	}

	/** Equal once white space is normalized, ignoring case when {@code ignoreCase} is true. */
	public static boolean isEquivalent(String a, String b, boolean ignoreCase) {
		if (a == null || b == null) {
			return a == b;
		}
		String na = normalize(a, true);
		String nb = normalize(b, true);
		return ignoreCase ? na.equalsIgnoreCase(nb) : na.equals(nb);
	}

	public static boolean equalsTrimmed(String a, String b) {
		if (a == null || b == null) {
			return a == b;
		}
		return a.trim().equals(b.trim());
	}

	/** Equal ignoring case, white space, mnemonic markers, HTML tags and the punctuation around. */
	public static boolean equalsLoosely(String a, String b) {
		if (a == null || b == null) {
			return a == b;
		}
		return looseForm(a).equals(looseForm(b));
	}

	private static String looseForm(String s) {
		StringBuilder form = new StringBuilder();
		// HTML goes before mnemonics, so "&amp;" becomes a character and drops out, rather than
		// leaving the letters "amp". Only letters and digits stay, lower-cased: "Save &As..." and
		// "save as" both give "saveas".
		for (char c : stripMnemonic(stripHtml(s)).toCharArray()) {
			if (Character.isLetterOrDigit(c)) {
				form.append(Character.toLowerCase(c));
			}
		}
		return form.toString();
	}

	/** The same text once HTML tags are dropped and white space is normalized. */
	public static boolean isSameText(String a, String b) {
		if (a == null || b == null) {
			return a == b;
		}
		return normalize(stripHtml(a), true).equals(normalize(stripHtml(b), true));
	}

	/**
	 * True when the two texts are at least {@code percent} percent alike, measured by the edit
	 * distance between their loose forms (case, spaces and punctuation ignored).
	 */
	public static boolean isSimilar(String a, String b, int percent) {
		if (a == null || b == null) {
			return false;
		}
		String la = looseForm(a);
		String lb = looseForm(b);
		int longest = Math.max(la.length(), lb.length());
		// Two texts with no letters or digits at all count as alike.
		if (longest == 0) {
			return true;
		}
		int distance = editDistance(la, lb);
		// Integer arithmetic: "kitten" against "sitting" gives distance 3 and longest 7, and (7 -
		// 3) * 100 = 400 >= percent * 7 holds up to percent 57.
		return (longest - distance) * 100 >= percent * longest;
	}

	/**
	 * Levenshtein distance kept in two rows of length b + 1 that swap after each row. Memory grows
	 * with b only, and after the last swap the answer is in previous.
	 */
	private static int editDistance(String a, String b) {
		int[] previous = new int[b.length() + 1];
		int[] current = new int[b.length() + 1];
		for (int j = 0; j <= b.length(); j++) {
			previous[j] = j;
		}
		for (int i = 1; i <= a.length(); i++) {
			current[0] = i;
			for (int j = 1; j <= b.length(); j++) {
				int cost = a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1;
				// The cheapest of an insertion, a deletion and a substitution; a substitution is
				// free when the characters match.
				current[j] = Math.min(Math.min(current[j - 1] + 1, previous[j] + 1), previous[j - 1] + cost);
			}
			int[] swap = previous;
			previous = current;
			current = swap;
		}
		return previous[b.length()];
	}

	/** A regular expression match of the whole text (false when the pattern is not valid). */
	public static boolean matches(String text, String regex) {
		if (text == null || regex == null) {
			return false;
		}
		try {
			// String.matches anchors the pattern at both ends and compiles it on every call.
			return text.matches(regex);
		} catch (PatternSyntaxException e) {
			return false;
		}
	}

	/**
	 * Equal texts, compared on their first {@code length} characters when length is positive,
	 * with or without regard to case.
	 */
	public static boolean matches(String a, String b, boolean caseSensitive, int length) {
		if (a == null || b == null) {
			return a == b;
		}
		// A length of 0 or less compares the whole texts. A shorter text is compared as it is:
		// "ab" and "abc" differ at length 3 and match at length 2.
		if (length > 0) {
			a = a.substring(0, Math.min(length, a.length()));
			b = b.substring(0, Math.min(length, b.length()));
		}
		return caseSensitive ? a.equals(b) : a.equalsIgnoreCase(b);
	}

	/** Compares the character at {@code position} (counted from 1) with {@code c}, ignoring case. */
	public static int compareCharAt(String s, char c, int position) {
		// Null or out of range also gives -1, the same result as a smaller character.
		if (s == null || position < 1 || s.length() < position) {
			return -1;
		}
		return Character.compare(Character.toLowerCase(s.charAt(position - 1)), Character.toLowerCase(c));
	}

	public static boolean listsEqual(List<?> a, List<?> b) {
		return a == null ? b == null : a.equals(b);
	}

	/** The same elements, in any order. */
	public static boolean sameContents(Collection<String> a, Collection<String> b) {
		if (a == null || b == null) {
			return a == b;
		}
		// Sizes are compared first, because the sets drop duplicates.
		return a.size() == b.size() && new HashSet<>(a).equals(new HashSet<>(b));
	}

	/** The same repository paths, in any order, once separators and trailing slashes are normalized. */
	public static boolean repositoriesUnchanged(Collection<String> a, Collection<String> b) {
		if (a == null || b == null) {
			return a == b;
		}
		List<String> na = new ArrayList<>();
		for (String path : a) {
			na.add(normalizePath(path));
		}
		List<String> nb = new ArrayList<>();
		for (String path : b) {
			nb.add(normalizePath(path));
		}
		return sameContents(na, nb);
	}

	private static String normalizePath(String path) {
		// "C:\lib\" and "C:/lib" compare equal. A lone "/" is kept, so a root does not become
		// empty.
		String p = path == null ? "" : path.trim().replace('\\', '/');
		while (p.length() > 1 && p.endsWith("/")) {
			p = p.substring(0, p.length() - 1);
		}
		return p;
	}

	// ---------------------------------------------------------------------------------------------
	// Searching

	public static boolean contains(String s, String part) {
		return s != null && part != null && s.contains(part);
	}

	public static boolean contains(CharSequence s, String part) {
		return s != null && part != null && s.toString().contains(part);
	}

	public static boolean contains(Collection<String> values, String value) {
		return values != null && values.contains(value);
	}

	public static boolean containsValue(Collection<String> values, String value) {
		return contains(values, value);
	}

	public static boolean containsIgnoreCase(String s, String part) {
		return indexOfIgnoreCase(s, part) >= 0;
	}

	public static int indexOfIgnoreCase(String s, String part) {
		if (s == null || part == null) {
			return -1;
		}
		// Locale.ROOT keeps lower-casing independent of the user's locale; the Turkish dotless i
		// is one case.
		return s.toLowerCase(Locale.ROOT).indexOf(part.toLowerCase(Locale.ROOT));
	}

	public static int lastIndexOfIgnoreCase(String s, String part) {
		if (s == null || part == null) {
			return -1;
		}
		return s.toLowerCase(Locale.ROOT).lastIndexOf(part.toLowerCase(Locale.ROOT));
	}

	public static boolean startsWith(String s, String prefix) {
		return s != null && prefix != null && s.startsWith(prefix);
	}

	public static boolean endsWithIgnoreCase(String s, String suffix) {
		// When the suffix is longer than s the offset is negative, and regionMatches returns false
		// instead of throwing.
		return s != null && suffix != null && s.regionMatches(true, s.length() - suffix.length(), suffix, 0,
				suffix.length());
	}

	public static boolean endsWithEllipsis(String s) {
		// Three dots count, and so does the single ellipsis character U+2026.
		return s != null && (s.endsWith(ELLIPSIS) || s.endsWith("\u2026"));
	}

	public static boolean hasWildcards(String s) {
		return s != null && (s.indexOf('*') >= 0 || s.indexOf('?') >= 0);
	}

	public static int countChar(String s, char c) {
		if (s == null) {
			return 0;
		}
		int count = 0;
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == c) {
				count++;
			}
		}
		return count;
	}

	public static int countOf(String s, char c) {
		return countChar(s, c);
	}

	/** How many times the part occurs, without overlaps. */
	public static int countMatches(String s, String part) {
		if (s == null || part == null || part.isEmpty()) {
			return 0;
		}
		int count = 0;
		// The search goes on after the end of each match, so matches never overlap: "aaaa" holds
		// "aa" twice.
		for (int i = s.indexOf(part); i >= 0; i = s.indexOf(part, i + part.length())) {
			count++;
		}
		return count;
	}

	public static int countOccurrences(String s, String part) {
		return countMatches(s, part);
	}

	/** The lines of the text that contain the token. */
	public static ArrayList<String> linesContaining(String text, String token) {
		ArrayList<String> lines = new ArrayList<>();
		if (text == null || token == null) {
			return lines;
		}
		// Splits at \n or \r\n, so no line ends in '\r'; a lone '\r' is not taken as a line end
		// here.
		for (String line : text.split("\\r?\\n")) {
			if (line.contains(token)) {
				lines.add(line);
			}
		}
		return lines;
	}

	public static String substringBefore(String s, String separator) {
		if (s == null || separator == null) {
			return s;
		}
		int index = s.indexOf(separator);
		return index < 0 ? s : s.substring(0, index);
	}

	public static String substringBeforeChar(String s, char separator) {
		if (s == null) {
			return null;
		}
		int index = s.indexOf(separator);
		return index < 0 ? s : s.substring(0, index);
	}

	// ---------------------------------------------------------------------------------------------
	// Kinds of text

	public static boolean isAlphaNumeric(char c) {
		return Character.isLetterOrDigit(c);
	}

	public static boolean isAscii(String s) {
		if (s == null) {
			return true;
		}
		for (int i = 0; i < s.length(); i++) {
			// Anything above 127 is outside 7-bit ASCII. Null counts as ASCII.
			if (s.charAt(i) > 127) {
				return false;
			}
		}
		return true;
	}

	/** Characters that show when typed: no control characters. */
	public static boolean isPrintable(String s) {
		// Empty text is not printable, whereas isPlainText accepts it.
		if (s == null || s.isEmpty()) {
			return false;
		}
		for (int i = 0; i < s.length(); i++) {
			if (Character.isISOControl(s.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/** Text rather than binary data: no control characters besides line ends and tabs. */
	public static boolean isPlainText(String s) {
		if (s == null) {
			return false;
		}
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (Character.isISOControl(c) && c != '\n' && c != '\r' && c != '\t' && c != '\f') {
				return false;
			}
		}
		return true;
	}

	/** Digits only (at least one). */
	public static boolean isNumeric(String s) {
		if (s == null || s.isEmpty()) {
			return false;
		}
		for (int i = 0; i < s.length(); i++) {
			if (!Character.isDigit(s.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	public static boolean isNumericId(String s) {
		// Blanks around the digits are allowed, but not between them.
		return isNumeric(s == null ? null : s.trim());
	}

	/** A whole number that fits an int, with an optional sign. */
	public static boolean isInteger(String s) {
		if (!isValid(s)) {
			return false;
		}
		try {
			// parseInt refuses values beyond the int range, so "3000000000" is not an integer.
			Integer.parseInt(s.trim());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/** A number, whole or decimal: a Number, or a text that reads as one. */
	public static boolean isNumber(Object value) {
		if (value instanceof Number) {
			return true;
		}
		// Only the trimmed text is tested: "1e5" passes and "0x10" does not.
		return value != null && NUMBER.matcher(value.toString().trim()).matches();
	}

	/** An element of a Tcl list that needs no braces: no white space and no Tcl special characters. */
	public static boolean isSimple(String s) {
		// Space, tab and the line ends are in TCL_SPECIAL_CHARS, so this also rules out white
		// space.
		return isValid(s) && hasNoTclSpecialChars(s);
	}

	// ---------------------------------------------------------------------------------------------
	// Names

	/** A name of letters, digits and underscores that starts with a letter. */
	public static boolean isValidName(String name) {
		return name != null && NAME.matcher(name).matches();
	}

	/** With {@code relaxed}, the name may also start with an underscore and contain dashes. */
	public static boolean isValidName(String name, boolean relaxed) {
		return name != null && (relaxed ? RELAXED_NAME : NAME).matcher(name).matches();
	}

	public static boolean checkName(String name) {
		return isValidName(name);
	}

	public static boolean isLegalName(String name) {
		return isValidName(name);
	}

	public static boolean isAllowedName(String name) {
		return isValidName(name);
	}

	public static boolean isValidLibraryName(String name) {
		return isValidName(name);
	}

	/** Letters, digits and underscores only (an empty name has none of the others either). */
	public static boolean hasOnlyAllowedChars(String name) {
		if (name == null) {
			return false;
		}
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			// c < 128 keeps out letters and digits outside ASCII, which Character.isLetterOrDigit
			// would accept.
			if (!(Character.isLetterOrDigit(c) && c < 128) && c != '_') {
				return false;
			}
		}
		return true;
	}

	public static boolean hasValidChars(String name) {
		return hasOnlyAllowedChars(name);
	}

	public static boolean hasValidCharacters(String name) {
		return hasOnlyAllowedChars(name);
	}

	public static boolean isValidCharacters(String name) {
		return hasOnlyAllowedChars(name);
	}

	/** A Verilog or VHDL identifier: a letter or underscore, then letters, digits, '_' or '$'. */
	public static boolean isValidIdentifier(String name) {
		// Unlike NAME, this takes a leading underscore and '$' after the first character.
		return name != null && name.matches("[A-Za-z_][A-Za-z0-9_$]*");
	}

	public static boolean isValidFileName(String name) {
		// "." and ".." name folders themselves, so they are refused as file names.
		if (!isValid(name) || name.equals(".") || name.equals("..")) {
			return false;
		}
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (FILE_NAME_CHARS.indexOf(c) >= 0 || Character.isISOControl(c)) {
				return false;
			}
		}
		return true;
	}

	public static boolean hasNoTclSpecialChars(String s) {
		if (s == null) {
			return true;
		}
		for (int i = 0; i < s.length(); i++) {
			if (TCL_SPECIAL_CHARS.indexOf(s.charAt(i)) >= 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * A name that the filter accepts: the name itself when it does, else the name with the lowest
	 * free number added ("name_1", "name_2", ...; with {@code replaceNumber} a number already at
	 * its end is counted on from instead of kept).
	 */
	public static String makeUnique(String name, StringFilter filter, boolean replaceNumber) {
		// The name itself is used when the filter takes it; numbers are tried only after a
		// refusal.
		if (filter.accepts(name)) {
			return name;
		}
		String base = name;
		int number = 0;
		if (replaceNumber) {
			// With replaceNumber, "clk_3" goes on as clk_4, clk_5 and so on. Without it, the
			// result is clk_3_1.
			Pair<String, Integer> split = splitTrailingNumber(name);
			base = split.getFirst();
			number = split.getSecond();
		}
		String candidate;
		// The filter has to accept some candidate, or this loop never ends.
		do {
			number++;
			candidate = base + "_" + number;
		} while (!filter.accepts(candidate));
		return candidate;
	}

	/**
	 * A name split from its number: "clk_3" and "clk(3)" give ("clk", 3); a name with no number
	 * gives (name, 0).
	 */
	public static Pair<String, Integer> splitNumberedName(String name) {
		Matcher m = NUMBERED_NAME.matcher(name);
		if (m.matches()) {
			// Exactly one of the two groups matched, depending on the form.
			String digits = m.group(2) != null ? m.group(2) : m.group(3);
			return new Pair<>(m.group(1), parseNumber(digits));
		}
		return new Pair<>(name, 0);
	}

	/** "probe_12" gives ("probe", 12), "probe12" gives ("probe", 12), "probe" gives ("probe", 0). */
	public static Pair<String, Integer> splitTrailingNumber(String name) {
		Matcher m = TRAILING_NUMBER.matcher(name);
		// A name made only of digits, such as "12", keeps its digits as the name and gets 0, so no
		// empty base comes out.
		if (m.matches() && !m.group(1).isEmpty()) {
			return new Pair<>(m.group(1), parseNumber(m.group(2)));
		}
		return new Pair<>(name, 0);
	}

	private static int parseNumber(String digits) {
		try {
			return Integer.parseInt(digits);
		} catch (NumberFormatException e) {
			// Digits beyond the int range. MAX_VALUE - 1 leaves makeUnique room to add one without
			// overflow.
			return Integer.MAX_VALUE - 1;
		}
	}

	/** Lower case with every character other than letters and digits dropped. */
	public static String normalizeName(String name) {
		return name == null ? null : looseForm(name);
	}

	/** Lower case, with the given character dropped: "CRC*" and "crc" read the same. */
	public static String iNormalize(String s, char ignored) {
		if (s == null) {
			return "";
		}
		// The ignored character goes before trimming, so blanks it leaves at the ends are removed
		// as well.
		return s.replace(String.valueOf(ignored), "").trim().toLowerCase(Locale.ROOT);
	}

	/** A name read from a file: surrounding quotes and braces and white space dropped. */
	public static String cleanName(String name) {
		if (name == null) {
			return null;
		}
		String clean = name.trim();
		// Nested wrappers come off one pair at a time: {"clk"} gives clk. Requiring at least two
		// characters keeps a lone quote or brace from counting as a pair.
		while (clean.length() >= 2 && ((clean.startsWith("\"") && clean.endsWith("\""))
				|| (clean.startsWith("{") && clean.endsWith("}")))) {
			clean = clean.substring(1, clean.length() - 1).trim();
		}
		return clean;
	}

	// ---------------------------------------------------------------------------------------------
	// Cleaning and normalizing

	/** Trimmed, with line ends and tabs made spaces; null gives an empty string. */
	public static String normalize(String s) {
		if (s == null) {
			return "";
		}
		// \r\n is replaced first, so a Windows line end gives one space, not two.
		return s.replace("\r\n", " ").replace('\n', ' ').replace('\r', ' ').replace('\t', ' ').trim();
	}

	/** As normalize(String); with {@code collapse} each run of white space also becomes one space. */
	public static String normalize(String s, boolean collapse) {
		String n = normalize(s);
		// Inner runs such as "a   b" become "a b"; the ends were already trimmed.
		return collapse ? WHITESPACE.matcher(n).replaceAll(" ") : n;
	}

	public static List<String> normalizeAll(Collection<String> values) {
		List<String> result = new ArrayList<>();
		for (String value : values) {
			result.add(normalize(value));
		}
		return result;
	}

	public static String normalizeWhitespace(String s) {
		return normalize(s, true);
	}

	/** Each run of white space becomes the replacement. */
	public static String normalizeSpaces(String s, String replacement) {
		// quoteReplacement makes '$' and '\' in the replacement literal instead of group
		// references.
		return s == null ? null : WHITESPACE.matcher(s).replaceAll(Matcher.quoteReplacement(replacement));
	}

	public static String collapseSpaces(String s) {
		return collapseSpaces(s, " ");
	}

	public static String collapseSpaces(String s, String replacement) {
		return normalizeSpaces(s, replacement);
	}

	public static String removeWhitespace(String s) {
		return s == null ? null : WHITESPACE.matcher(s).replaceAll("");
	}

	/** HTML tags dropped, white space collapsed and trimmed. */
	public static String cleanUp(String s) {
		if (s == null) {
			return null;
		}
		return normalize(stripTags(s), true);
	}

	/** Control characters dropped and white space collapsed. */
	public static String cleanText(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder text = new StringBuilder();
		for (char c : s.toCharArray()) {
			// Control characters become spaces rather than being dropped, so the words they
			// separate stay apart.
			text.append(Character.isISOControl(c) ? ' ' : c);
		}
		return normalize(text.toString(), true);
	}

	/** A menu item's text as help text: plain, without mnemonic marker and trailing ellipsis. */
	public static String cleanMenuText(String s) {
		if (s == null) {
			return null;
		}
		String text = stripMnemonic(stripHtml(s)).trim();
		// Trailing dots and ellipsis characters go one at a time, so "Open..." gives "Open"; a
		// final full stop goes too.
		while (text.endsWith(".") || text.endsWith("\u2026")) {
			text = text.substring(0, text.length() - 1).trim();
		}
		return text;
	}

	/** A label as a name: the mnemonic marker and a trailing colon dropped. */
	public static String normalizeLabel(String s) {
		if (s == null) {
			return null;
		}
		String text = stripMnemonic(stripHtml(s)).trim();
		if (text.endsWith(":")) {
			text = text.substring(0, text.length() - 1);
		}
		return text;
	}

	/** Control characters dropped. */
	public static String sanitize(String s) {
		return sanitize(s, "");
	}

	/** Line ends and other control characters replaced. */
	public static String sanitize(String s, String replacement) {
		if (s == null) {
			return "";
		}
		StringBuilder text = new StringBuilder();
		for (char c : s.toCharArray()) {
			if (Character.isISOControl(c)) {
				text.append(replacement);
			} else {
				text.append(c);
			}
		}
		return text.toString();
	}

	/** The text on one line: line ends made spaces. */
	public static String flatten(String s) {
		return flattenLines(s, " ");
	}

	public static String flattenLines(String s, String separator) {
		if (s == null) {
			return null;
		}
		// Every kind of line end becomes '\n' first, so each one yields exactly one separator.
		return s.replace("\r\n", "\n").replace('\r', '\n').replace("\n", separator);
	}

	public static String joinLines(String s, String separator) {
		return flattenLines(s, separator);
	}

	public static String replaceLineBreaks(String s, String replacement) {
		return flattenLines(s, replacement);
	}

	public static String replaceNewlines(String s, String replacement) {
		return flattenLines(s, replacement);
	}

	public static String toInlineText(String s) {
		return s == null ? null : normalize(stripHtml(s), true);
	}

	/** Curly quotes, as a word processor types them, made plain ASCII quotes. */
	public static String toAsciiQuotes(String s) {
		if (s == null) {
			return null;
		}
		return s.replace('\u2018', '\'').replace('\u2019', '\'').replace('\u201A', '\'').replace('\u201B', '\'')
				.replace('\u201C', '"').replace('\u201D', '"').replace('\u201E', '"').replace('\u201F', '"')
				.replace('\u2032', '\'').replace('\u2033', '"');
	}

	/** The mnemonic marker '&' dropped; "&&" stands for one '&'. */
	public static String stripMnemonic(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '&') {
				if (i + 1 < s.length() && s.charAt(i + 1) == '&') {
					text.append('&');
					// Skips the second '&' so that it is not read as a marker again.
					i++;
				}
				continue;
			}
			text.append(c);
		}
		return text.toString();
	}

	public static String stripPrefix(String s, String prefix) {
		return s != null && prefix != null && s.startsWith(prefix) ? s.substring(prefix.length()) : s;
	}

	public static String removeEnd(String s, String suffix) {
		return s != null && suffix != null && s.endsWith(suffix) ? s.substring(0, s.length() - suffix.length()) : s;
	}

	/** Every occurrence of the token dropped. */
	public static String removeToken(String s, String token) {
		return s == null || token == null || token.isEmpty() ? s : s.replace(token, "");
	}

	public static String removeChars(String s, char[] chars) {
		if (s == null) {
			return null;
		}
		StringBuilder text = new StringBuilder();
		outer: for (char c : s.toCharArray()) {
			for (char drop : chars) {
				if (c == drop) {
					continue outer;
				}
			}
			text.append(c);
		}
		return text.toString();
	}

	/** The bracket characters ( ) [ ] { } dropped. */
	public static String removeBrackets(String s) {
		return removeChars(s, new char[] { '(', ')', '[', ']', '{', '}' });
	}

	/** The first {@code count} characters dropped. */
	public static String dropChars(String s, int count) {
		if (s == null) {
			return null;
		}
		// A negative count drops nothing; a count at or past the length gives an empty text.
		return count >= s.length() ? "" : s.substring(Math.max(0, count));
	}

	// ---------------------------------------------------------------------------------------------
	// Replacing and escaping

	/** Every occurrence of the text replaced, taken literally. */
	public static String replace(String s, String target, String replacement) {
		if (s == null || target == null || target.isEmpty()) {
			return s;
		}
		// A null replacement deletes the target.
		return s.replace(target, replacement == null ? "" : replacement);
	}

	public static String replaceAll(String s, String target, String replacement) {
		return replace(s, target, replacement);
	}

	public static String replaceText(String s, String target, String replacement) {
		return replace(s, target, replacement);
	}

	public static String replaceChar(String s, char target, char replacement) {
		return s == null ? null : s.replace(target, replacement);
	}

	public static String replaceChars(String s, char target, char replacement) {
		return replaceChar(s, target, replacement);
	}

	/** A backslash put before each of the given characters (and before backslashes). */
	public static String escape(String s, String chars) {
		if (s == null) {
			return null;
		}
		StringBuilder text = new StringBuilder();
		for (char c : s.toCharArray()) {
			// Backslashes are escaped too, so a backslash already in the text is not read as
			// escaping the character after it.
			if (c == '\\' || chars.indexOf(c) >= 0) {
				text.append('\\');
			}
			text.append(c);
		}
		return text.toString();
	}

	/** Command line arguments kept as one value: backslashes and double quotes escaped. */
	public static String escapeArguments(String s) {
		return escape(s, "\"");
	}

	/** The characters that HTML gives a meaning written as entities. */
	public static String escapeText(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder text = new StringBuilder();
		for (char c : s.toCharArray()) {
			// One pass over the characters, so the '&' of an entity just written is never escaped
			// again.
			switch (c) {
			case '<': text.append("&lt;"); break;
			case '>': text.append("&gt;"); break;
			case '&': text.append("&amp;"); break;
			case '"': text.append("&quot;"); break;
			default: text.append(c);
			}
		}
		return text.toString();
	}

	public static String quote(String s) {
		return enclose(s, '"');
	}

	public static String enclose(String s, char quote) {
		return quote + (s == null ? "" : s) + quote;
	}

	public static String concat(String a, String b) {
		return (a == null ? "" : a) + (b == null ? "" : b);
	}

	// ---------------------------------------------------------------------------------------------
	// HTML

	/** The tags dropped. */
	public static String stripTags(String s) {
		return s == null ? null : TAG.matcher(s).replaceAll("");
	}

	/** The tags dropped and the entities written as characters; &lt;br&gt; becomes a line end. */
	public static String stripHtml(String s) {
		if (s == null) {
			return null;
		}
		// <br> becomes a line end before the other tags go; otherwise stripTags would drop it
		// without a trace.
		String text = s.replaceAll("(?i)<br\\s*/?>", "\n");
		text = stripTags(text);
		// &amp; is decoded last, so "&amp;lt;" gives the text "&lt;" and not "<".
		return text.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
				.replace("&#39;", "'").replace("&amp;", "&");
	}

	public static String toPlainText(String s) {
		return stripHtml(s);
	}

	/** Characters outside ASCII written as numeric HTML entities, so any font shows them. */
	public static String toHtml(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c > 127) {
				text.append("&#").append((int) c).append(';');
			} else {
				text.append(c);
			}
		}
		return text.toString();
	}

	/** Text for a display: plain, on one line; with {@code html}, escaped within html tags. */
	public static String toDisplayText(String s, boolean html) {
		if (s == null) {
			return "";
		}
		String text = toInlineText(s);
		// The text is escaped inside the html wrapper, so a '<' in it shows as a character instead
		// of starting a tag.
		return html ? "<html>" + escapeText(text) + "</html>" : text;
	}

	public static String toDisplayText(String s) {
		return toDisplayText(s, false);
	}

	/** The values one after another, separated by commas. */
	public static String toDisplayString(Collection<?> values) {
		return join(values, ", ");
	}

	public static String toDisplayString(String s) {
		return s == null ? "" : s;
	}

	// ---------------------------------------------------------------------------------------------
	// Case

	public static String capitalize(String s) {
		if (s == null || s.isEmpty()) {
			return s;
		}
		// Only the first character changes; the rest keeps its case.
		return Character.toUpperCase(s.charAt(0)) + s.substring(1);
	}

	/** Each word capitalized, the rest of it in lower case. */
	public static String toTitleCase(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder text = new StringBuilder();
		boolean start = true;
		for (char c : s.toCharArray()) {
			if (Character.isWhitespace(c)) {
				start = true;
				text.append(c);
			} else {
				text.append(start ? Character.toUpperCase(c) : Character.toLowerCase(c));
				start = false;
			}
		}
		return text.toString();
	}

	/** A label made of a value: its words capitalized. */
	public static String formatLabel(String s) {
		return toTitleCase(s);
	}

	/** A name for a sentence: capitalized. */
	public static String formatName(String s) {
		return capitalize(s == null ? null : s.trim());
	}

	// ---------------------------------------------------------------------------------------------
	// Splitting and joining

	/**
	 * Split at each of the separator's characters, as a StringTokenizer does: "(1,2):(3,4)" split
	 * at "(,:)" gives 1, 2, 3, 4 (empty parts are dropped).
	 */
	public static ArrayList<String> split(String s, String separator) {
		return split(s, separator, false);
	}

	/** Split at the separator's characters; with {@code trim}, the parts are trimmed too. */
	public static ArrayList<String> split(String s, String separator, boolean trim) {
		ArrayList<String> parts = new ArrayList<>();
		if (s == null) {
			return parts;
		}
		// StringTokenizer takes every character of separator as a delimiter and never returns
		// empty tokens.
		StringTokenizer tokens = new StringTokenizer(s, separator);
		while (tokens.hasMoreTokens()) {
			String part = tokens.nextToken();
			// Trimming can leave a part empty, and such parts are dropped as well.
			if (trim) {
				part = part.trim();
				if (part.isEmpty()) {
					continue;
				}
			}
			parts.add(part);
		}
		return parts;
	}

	/** Split at the separator into at most {@code limit} parts. */
	public static List<String> split(String s, String separator, int limit) {
		List<String> parts = new ArrayList<>();
		if (s != null) {
			// Pattern.quote makes the separator literal. A limit of 0 drops trailing empty parts;
			// a negative limit keeps them.
			parts.addAll(Arrays.asList(s.split(Pattern.quote(separator), limit)));
		}
		return parts;
	}

	public static ArrayList<String> splitToList(String s) {
		return splitToList(s, ",");
	}

	/** Split at each occurrence of the separator (taken literally), each part trimmed, empty parts dropped. */
	public static ArrayList<String> splitToList(String s, String separator) {
		ArrayList<String> parts = new ArrayList<>();
		if (s == null) {
			return parts;
		}
		// "a, ,b," gives a and b.
		for (String part : s.split(Pattern.quote(separator), -1)) {
			part = part.trim();
			if (!part.isEmpty()) {
				parts.add(part);
			}
		}
		return parts;
	}

	/** Split at the delimiter characters, as a StringTokenizer does. */
	public static ArrayList<String> tokenize(String s, String delimiters) {
		ArrayList<String> tokens = new ArrayList<>();
		if (s == null) {
			return tokens;
		}
		StringTokenizer tokenizer = new StringTokenizer(s, delimiters);
		while (tokenizer.hasMoreTokens()) {
			tokens.add(tokenizer.nextToken());
		}
		return tokens;
	}

	/** The words: split at white space. */
	public static AbstractList<String> splitWords(String s) {
		return tokenize(s, " \t\r\n");
	}

	/** A list given as words separated by white space or commas. */
	public static AbstractList<String> splitList(String s) {
		return tokenize(s, " \t\r\n,");
	}

	/** A reply of a command, a list of words, as a list. */
	public static AbstractList<String> toList(String s) {
		return splitWords(s);
	}

	/** Signal names given one a line or separated by white space. */
	public static ArrayList<String> splitSignalNames(String s) {
		return tokenize(s, " \t\r\n");
	}

	public static String[] splitLines(String s) {
		// \r?\n is tried first, so \r\n counts as one line end and not two; a lone \r also ends a
		// line.
		return s == null ? new String[0] : s.split("\\r?\\n|\\r");
	}

	/**
	 * Arguments as a shell or Tcl reads them: split at white space, except within double quotes
	 * or braces, which are dropped.
	 */
	public static ArrayList<String> splitArgs(String s) {
		ArrayList<String> args = new ArrayList<>();
		if (s == null) {
			return args;
		}
		StringBuilder current = new StringBuilder();
		boolean inArg = false;
		boolean quoted = false;
		int braces = 0;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// Outside braces a backslash takes the next character literally. Inside braces it is
			// kept as it is, as in Tcl.
			if (c == '\\' && i + 1 < s.length() && braces == 0) {
				current.append(s.charAt(++i));
				inArg = true;
			} else if (c == '"' && braces == 0) {
				// Quotes only toggle and are not kept. "" still gives an empty argument, because
				// inArg is set.
				quoted = !quoted;
				inArg = true;
			} else if (c == '{' && !quoted) {
				// Only the outermost braces are dropped and nested ones stay: {d {e}} gives "d
				// {e}".
				if (braces++ > 0) {
					current.append(c);
				}
				inArg = true;
			} else if (c == '}' && !quoted && braces > 0) {
				if (--braces > 0) {
					current.append(c);
				}
			} else if (Character.isWhitespace(c) && !quoted && braces == 0) {
				if (inArg) {
					args.add(current.toString());
					current.setLength(0);
					inArg = false;
				}
			} else {
				current.append(c);
				inArg = true;
			}
		}
		// The last argument has no white space after it to end it.
		if (inArg) {
			args.add(current.toString());
		}
		return args;
	}

	public static String join(Collection<?> values) {
		return join(values, ", ");
	}

	public static String join(Collection<?> values, String separator) {
		StringBuilder text = new StringBuilder();
		if (values == null) {
			return "";
		}
		for (Object value : values) {
			// The test is on the text written so far, so leading values with empty text get no
			// separator: ("", "b") gives "b".
			if (text.length() > 0) {
				text.append(separator);
			}
			text.append(value);
		}
		return text.toString();
	}

	/** The names, separated by commas, with "and" before the last. */
	public static String joinNames(Collection<?> names) {
		List<String> list = new ArrayList<>();
		for (Object name : names) {
			list.add(String.valueOf(name));
		}
		if (list.size() <= 1) {
			// Zero names give an empty text, and one name gives the name alone.
			return join(list, "");
		}
		// No comma before "and": "a, b and c".
		return join(list.subList(0, list.size() - 1), ", ") + " and " + list.get(list.size() - 1);
	}

	public static String collectionToString(Collection<?> values) {
		return join(values, ", ");
	}

	// ---------------------------------------------------------------------------------------------
	// Line ends

	public static void appendNewLine(StringBuilder builder) {
		builder.append('\n');
	}

	public static void appendNewline(StringBuilder builder) {
		builder.append('\n');
	}

	public static void newLine(StringBuilder builder) {
		builder.append('\n');
	}

	public static String withNewline(String s) {
		return (s == null ? "" : s) + "\n";
	}

	/** A message for a test log: each line after the first starts with the log's comment mark. */
	public static String toLogLine(String s) {
		if (s == null) {
			return "";
		}
		// Only the lines after the first get the mark. A \r\n is made \n first, so the mark
		// follows every line end.
		return s.replace("\r\n", "\n").replace("\n", "\n# ");
	}

	/** A message line for the console: flattened, after the given prefix. */
	public static String formatLine(String s, String prefix) {
		return (prefix == null ? "" : prefix) + flatten(s == null ? "" : s.trim());
	}

	// ---------------------------------------------------------------------------------------------
	// Wrapping

	public static int getLineWidth() {
		return LINE_WIDTH;
	}

	public static int getMaxDisplayLength() {
		return MAX_DISPLAY_LENGTH;
	}

	/** Wraps at white space so that no line is longer than {@code width} characters. */
	public static String wrap(String s, int width) {
		return wrap(s, width, -1, " ");
	}

	/** As wrap(s, width); with {@code html} the lines are joined by &lt;br&gt; in an html text. */
	public static String wrap(String s, int width, boolean html) {
		String wrapped = wrap(s, width);
		return html ? "<html>" + wrapped.replace("\n", "<br>") + "</html>" : wrapped;
	}

	/**
	 * As wrap(s, width, maxLines, " "); with {@code html} the lines are joined by &lt;br&gt; in an
	 * html text (for tooltips).
	 */
	public static String wrap(String s, int width, int maxLines, boolean html) {
		String wrapped = wrap(s, width, maxLines, " ");
		return html && wrapped != null ? "<html>" + wrapped.replace("\n", "<br>") + "</html>" : wrapped;
	}

	/**
	 * Wraps at the break characters so that no line is longer than {@code width} characters
	 * (a word longer than that gets a line of its own). With {@code maxLines} above 0, the text
	 * stops after that many lines with an ellipsis. Lines end in '\n'; existing line ends stay.
	 */
	public static String wrap(String s, int width, int maxLines, String breakChars) {
		if (s == null) {
			return null;
		}
		if (width <= 0) {
			return s;
		}
		List<String> lines = new ArrayList<>();
		// -1 keeps empty lines, a trailing one included, so blank lines survive the wrap.
		for (String paragraph : s.split("\\r?\\n", -1)) {
			StringBuilder line = new StringBuilder();
			int start = 0;
			while (start < paragraph.length()) {
				int end = start;
				while (end < paragraph.length() && breakChars.indexOf(paragraph.charAt(end)) < 0) {
					end++;
				}
				String word = paragraph.substring(start, end);
				// The +1 is the space that joins the word to the line. A word longer than width
				// goes on a line of its own and is not broken.
				if (line.length() > 0 && line.length() + 1 + word.length() > width) {
					lines.add(line.toString());
					line.setLength(0);
				}
				if (line.length() > 0) {
					line.append(' ');
				}
				line.append(word);
				// Moves past the single break character just found.
				start = end + 1;
			}
			lines.add(line.toString());
		}
		if (maxLines > 0 && lines.size() > maxLines) {
			lines = new ArrayList<>(lines.subList(0, maxLines));
			// The ellipsis is added after the last kept line's text, so that line can run three
			// characters past width.
			lines.set(maxLines - 1, lines.get(maxLines - 1) + ELLIPSIS);
		}
		return String.join("\n", lines);
	}

	public static String wrapText(String s) {
		return wrap(s, LINE_WIDTH);
	}

	public static String wrapText(String s, int width) {
		return wrap(s, width);
	}

	/**
	 * Wraps at {@code charsPerRow} characters, breaking inside words (hierarchical names have no
	 * spaces) after a '/' where one is near, else at the width.
	 */
	public static String wordWrap(String s, int charsPerRow) {
		if (s == null || charsPerRow <= 0 || s.length() <= charsPerRow) {
			return s;
		}
		StringBuilder text = new StringBuilder();
		int start = 0;
		while (s.length() - start > charsPerRow) {
			int end = start + charsPerRow;
			int slash = s.lastIndexOf('/', end - 1);
			int space = s.lastIndexOf(' ', end - 1);
			// The +1 puts the cut after the '/' or the space. When neither is found, lastIndexOf
			// gives -1 and this gives 0.
			int cut = Math.max(slash + 1, space + 1);
			// A break point in the first half of the row, or before it, would leave a short row,
			// so the cut goes at the width instead. For example, with 10 per row,
			// "top/a/bcdefghijkl" becomes "top/a/", "bcdefghijk", "l".
			if (cut <= start + charsPerRow / 2) {
				cut = end;
			}
			text.append(s, start, cut).append('\n');
			start = cut;
			// Spaces at the cut are skipped, so no row starts with one.
			while (start < s.length() && s.charAt(start) == ' ') {
				start++;
			}
		}
		return text.append(s.substring(start)).toString();
	}

	/** A message for a dialog: its lines wrapped at the line width. */
	public static String formatMessage(String s) {
		return wrap(s, LINE_WIDTH);
	}

	/**
	 * Wraps at {@code width} characters, the lines after the first indented by {@code indent}
	 * spaces; with {@code html} the result is an html text with &lt;br&gt; line ends.
	 */
	public static String formatText(String s, int width, int indent, boolean html) {
		if (s == null) {
			return null;
		}
		// The indent comes out of the width, leaving at least one character per line.
		String[] lines = wrap(s, Math.max(1, width - indent)).split("\n", -1);
		// html collapses plain spaces, so the indent is made of &nbsp;.
		String pad = repeat(html ? "&nbsp;" : " ", indent);
		StringBuilder text = new StringBuilder(html ? "<html>" : "");
		for (int i = 0; i < lines.length; i++) {
			if (i > 0) {
				text.append(html ? "<br>" : "\n").append(pad);
			}
			// Lines are escaped after wrapping, so entities do not count toward the width.
			text.append(html ? escapeText(lines[i]) : lines[i]);
		}
		return html ? text.append("</html>").toString() : text.toString();
	}

	/** Text whose spacing must survive a display that collapses it: tabs made four spaces, and each
	 * space kept by a no-break space. */
	public static String formatText(String s) {
		if (s == null) {
			return null;
		}
		// Tabs are expanded first, so their spaces also become no-break spaces.
		return s.replace("\t", "    ").replace(' ', '\u00A0');
	}

	/** A tooltip: html, wrapped at the line width. */
	public static String formatToolTip(String s) {
		if (s == null) {
			return null;
		}
		return formatText(stripHtml(s), LINE_WIDTH, 0, true);
	}

	/** Where a two-word header is best broken: the space nearest the middle, or -1. */
	public static int indexOfWrapPoint(String s) {
		if (s == null) {
			return -1;
		}
		int middle = s.length() / 2;
		int best = -1;
		for (int i = 0; i < s.length(); i++) {
			// Strict < keeps the first of two spaces that are equally near the middle. For
			// example, "ab cd ef" (middle 4, spaces at 2 and 5) breaks at 5.
			if (s.charAt(i) == ' ' && (best < 0 || Math.abs(i - middle) < Math.abs(best - middle))) {
				best = i;
			}
		}
		return best;
	}

	/**
	 * Wraps at white space so that no line is wider than {@code maxWidth} pixels; at most
	 * {@code maxLines} lines, the last ending in an ellipsis when text is left over.
	 */
	public static String insertLineBreaks(String s, int maxWidth, FontMetrics metrics, int maxLines) {
		if (s == null) {
			return null;
		}
		List<String> lines = new ArrayList<>();
		for (String paragraph : s.split("\\r?\\n", -1)) {
			StringBuilder line = new StringBuilder();
			for (String word : paragraph.split(" ", -1)) {
				// Words are split at single spaces, and the whole candidate line is measured
				// instead of adding up word widths.
				String candidate = line.length() == 0 ? word : line + " " + word;
				// A first word wider than maxWidth still gets its line; words are never broken.
				if (line.length() > 0 && metrics.stringWidth(candidate) > maxWidth) {
					lines.add(line.toString());
					line.setLength(0);
					line.append(word);
				} else {
					line.setLength(0);
					line.append(candidate);
				}
			}
			lines.add(line.toString());
		}
		if (maxLines > 0 && lines.size() > maxLines) {
			lines = new ArrayList<>(lines.subList(0, maxLines));
			lines.set(maxLines - 1, lines.get(maxLines - 1) + ELLIPSIS);
		}
		return String.join("\n", lines);
	}

	private static String repeat(String s, int count) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < count; i++) {
			text.append(s);
		}
		return text.toString();
	}

	// ---------------------------------------------------------------------------------------------
	// Cutting by characters

	/** At most {@code max} characters, the cut marked by an ellipsis at the end. */
	public static String truncate(String s, int max) {
		return truncate(s, max, 0, false);
	}

	/**
	 * At most {@code max} characters (the ellipsis included); the first {@code keep} characters
	 * always stay; with {@code middle} the cut is made in the middle so the end stays too.
	 */
	public static String truncate(String s, int max, int keep, boolean middle) {
		if (s == null || max <= 0 || s.length() <= max) {
			return s;
		}
		// For example, with 20 characters, max 10 and middle: room 7, head 3 and tail 4 give
		// "abc...qrst", 10 characters long.
		int room = Math.max(0, max - ELLIPSIS.length());
		if (middle) {
			int head = Math.max(keep, room / 2);
			head = Math.min(head, room);
			int tail = room - head;
			return s.substring(0, head) + ELLIPSIS + s.substring(s.length() - tail);
		}
		// keep wins over max: when keep is larger than room, more characters stay than max allows.
		return s.substring(0, Math.max(Math.min(keep, s.length()), room)) + ELLIPSIS;
	}

	public static String truncateText(String s, int max, int keep, boolean middle) {
		return truncate(s, max, keep, middle);
	}

	public static String abbreviate(String s) {
		return truncate(s, ABBREVIATE_LENGTH);
	}

	/** At most {@code max} characters; cut in the middle when {@code middle}, else at the end. */
	public static String abbreviate(String s, int max, boolean middle) {
		return truncate(s, max, 0, middle);
	}

	public static String shorten(String s, int max, boolean middle) {
		return truncate(s, max, 0, middle);
	}

	public static String shortenPath(String path, int max, boolean middle) {
		return truncate(path, max, 0, middle);
	}

	/**
	 * The file's path, relative to the base folder when it lies inside it, cut to {@code max}
	 * characters (in the middle when {@code middle}, so the file name stays).
	 */
	public static String abbreviatePath(File file, File base, int max, boolean middle) {
		if (file == null) {
			return null;
		}
		String path = file.getPath();
		if (base != null) {
			// The separator is appended so that "/a/bc" is not taken as lying inside "/a/b".
			String basePath = base.getPath() + File.separator;
			if (path.startsWith(basePath)) {
				path = path.substring(basePath.length());
			}
		}
		return truncate(path, max, 0, middle);
	}

	// ---------------------------------------------------------------------------------------------
	// Cutting and measuring by pixels

	public static int stringWidth(String s, FontMetrics metrics) {
		return s == null || metrics == null ? 0 : metrics.stringWidth(s);
	}

	public static int getStringWidth(String s, FontMetrics metrics) {
		return stringWidth(s, metrics);
	}

	public static int textWidth(String s, FontMetrics metrics) {
		return stringWidth(s, metrics);
	}

	public static int measureWidth(String s, FontMetrics metrics) {
		return stringWidth(s, metrics);
	}

	/** The bounds of the text drawn in the font. */
	public static Rectangle measureText(String s, Font font, Graphics2D g) {
		// The bounds depend on the graphics' font render context, so antialiasing and fractional
		// metrics count.
		return font.getStringBounds(s == null ? "" : s, g.getFontRenderContext()).getBounds();
	}

	/** The width of an average character: the width of 'n'. */
	public static int charWidth(FontMetrics metrics) {
		return metrics.charWidth('n');
	}

	public static int getCharWidth(FontMetrics metrics) {
		return charWidth(metrics);
	}

	public static int fontAscent(FontMetrics metrics) {
		return metrics.getAscent();
	}

	/** The distance from the top of a line to the baseline its text sits on. */
	public static int textBaseline(FontMetrics metrics) {
		return metrics.getAscent();
	}

	/**
	 * The text cut so that it fits in {@code width} pixels, the cut marked by the ellipsis: at
	 * the left end, in the middle, or (RIGHT and DEFAULT) at the right end.
	 */
	public static String fitToWidth(FontMetrics metrics, String s, int width, ColumnOptions where, String ellipsis) {
		if (s == null || metrics.stringWidth(s) <= width) {
			return s;
		}
		// Room for the text once the ellipsis is paid for; with no room left, the ellipsis alone
		// is returned.
		int room = width - metrics.stringWidth(ellipsis);
		if (room <= 0) {
			return ellipsis;
		}
		if (where == ColumnOptions.LEFT) {
			int start = s.length();
			// LEFT grows the kept end one character at a time from the right while it fits.
			while (start > 0 && metrics.stringWidth(s.substring(start - 1)) <= room) {
				start--;
			}
			return ellipsis + s.substring(start);
		}
		if (where == ColumnOptions.MIDDLE) {
			int head = 0;
			int tail = 0;
			// MIDDLE: head and tail take turns, head first, so the head gets the extra character
			// when the count is odd. The loop stops at the first step that does not fit.
			boolean growHead = true;
			while (head + tail < s.length()) {
				int nextHead = growHead ? head + 1 : head;
				int nextTail = growHead ? tail : tail + 1;
				if (metrics.stringWidth(s.substring(0, nextHead)) + metrics.stringWidth(s.substring(s.length() - nextTail)) > room) {
					break;
				}
				head = nextHead;
				tail = nextTail;
				growHead = !growHead;
			}
			return s.substring(0, head) + ellipsis + s.substring(s.length() - tail);
		}
		// RIGHT, DEFAULT and any other value keep the longest prefix that fits.
		int end = 0;
		while (end < s.length() && metrics.stringWidth(s.substring(0, end + 1)) <= room) {
			end++;
		}
		return s.substring(0, end) + ellipsis;
	}

	/** The text cut to fit in the rectangle's width less the insets. */
	public static String clipText(FontMetrics metrics, String s, Rectangle bounds, Insets insets, ColumnOptions where) {
		// Null insets count as none.
		int width = bounds.width - (insets == null ? 0 : insets.left + insets.right);
		return fitToWidth(metrics, s, width, where, ELLIPSIS);
	}

	public static String clipString(FontMetrics metrics, String s, Rectangle bounds, Insets insets, ColumnOptions where) {
		return clipText(metrics, s, bounds, insets, where);
	}

	public static String fitText(FontMetrics metrics, String s, Rectangle bounds, Insets insets, ColumnOptions where) {
		return clipText(metrics, s, bounds, insets, where);
	}

	public static String truncateToWidth(FontMetrics metrics, String s, Rectangle bounds, Insets insets,
			ColumnOptions where) {
		return clipText(metrics, s, bounds, insets, where);
	}

	/** The text cut to fit in {@code width} pixels, in the middle when {@code middle}, else at the end. */
	public static String truncateToWidth(String s, FontMetrics metrics, int width, boolean middle) {
		return fitToWidth(metrics, s, width, middle ? ColumnOptions.MIDDLE : ColumnOptions.RIGHT, ELLIPSIS);
	}

	/** The text cut to fit in {@code width} pixels, at the end when cut. */
	public static String abbreviate(String s, FontMetrics metrics, int width, boolean middle) {
		return truncateToWidth(s, metrics, width, middle);
	}

	/** At most {@code maxChars} characters, the cut made at the left end and marked by the ellipsis. */
	public static String truncateLeft(FontMetrics metrics, int maxChars, String s, String ellipsis) {
		if (s == null || s.length() <= maxChars) {
			return s;
		}
		int keep = Math.max(0, maxChars - ellipsis.length());
		return ellipsis + s.substring(s.length() - keep);
	}

	/** At most {@code maxChars} characters, the cut made in the middle and marked by the ellipsis. */
	public static String truncateMiddle(FontMetrics metrics, int maxChars, String s, String ellipsis) {
		if (s == null || s.length() <= maxChars) {
			return s;
		}
		int keep = Math.max(0, maxChars - ellipsis.length());
		// The head takes the odd character: a keep of 7 puts 4 before the ellipsis and 3 after it.
		int head = (keep + 1) / 2;
		return s.substring(0, head) + ellipsis + s.substring(s.length() - (keep - head));
	}

	/** The elide mode stored under a menu item's text, "Left", "Middle" or "Right" (else MIDDLE). */
	public static ColumnOptions parseElide(String mode) {
		if (mode != null) {
			// Case and surrounding blanks do not matter.
			switch (mode.trim().toLowerCase(Locale.ROOT)) {
			case "left": return ColumnOptions.LEFT;
			case "right": return ColumnOptions.RIGHT;
			case "middle": return ColumnOptions.MIDDLE;
			default: break;
			}
		}
		return ColumnOptions.MIDDLE;
	}

	public static ColumnOptions toColumnOptions(String mode) {
		return parseElide(mode);
	}

	// ---------------------------------------------------------------------------------------------
	// Numbers

	public static String formatNumber(int value) {
		// Locale.US keeps ',' as the grouping separator whatever the user's locale.
		return NumberFormat.getIntegerInstance(Locale.US).format(value);
	}

	/** The number with thousands separators when {@code grouping}, else plain digits. */
	public static String formatNumber(int value, boolean grouping) {
		return grouping ? formatNumber(value) : Integer.toString(value);
	}

	/** A number given as text, with thousands separators; other text is returned as it is. */
	public static String formatNumber(String value) {
		if (value == null) {
			return null;
		}
		try {
			// The text is read as a double: "1234567" gives "1,234,567", and NumberFormat's
			// default rounds decimals to three places.
			return NumberFormat.getNumberInstance(Locale.US).format(Double.parseDouble(value.trim()));
		} catch (NumberFormatException e) {
			return value;
		}
	}

	public static String formatInteger(Integer value) {
		return value == null ? "" : value.toString();
	}

	public static String formatValue(Long value) {
		return value == null ? "" : value.toString();
	}

	public static String formatHex(long value) {
		return "0x" + Long.toHexString(value).toUpperCase(Locale.ROOT);
	}

	/** An address: 0x and sixteen hexadecimal digits when it needs more than eight, else eight. */
	public static String formatAddress(long address) {
		// >>> 32 tests the upper half as unsigned, so a negative address also gets sixteen digits.
		// 0x1F gives 0x0000001F.
		return (address >>> 32) != 0 ? String.format("0x%016X", address) : String.format("0x%08X", address);
	}

	/**
	 * An address given as text (hexadecimal with 0x, or decimal), as formatAddress(long) writes
	 * it; a text that is no number is returned as it is ("" for null).
	 */
	public static String formatAddress(String address) {
		if (address == null) {
			return "";
		}
		String text = address.trim();
		try {
			if (text.startsWith("0x") || text.startsWith("0X")) {
				// parseUnsignedLong takes all 64 bits, up to 0xFFFFFFFFFFFFFFFF. Underscores
				// between the hex digits are removed first.
				return formatAddress(Long.parseUnsignedLong(text.substring(2).replace("_", ""), 16));
			}
			// Decimal text goes through parseLong, so it is signed.
			return formatAddress(Long.parseLong(text));
		} catch (NumberFormatException e) {
			return address;
		}
	}

	/** A count in words ("three"), capitalized ("Three") when {@code capitalized}. */
	public static String formatCount(int count, boolean capitalized) {
		return numberToWords(count, capitalized);
	}

	public static String formatCount(int count) {
		return numberToWords(count, false);
	}

	/** The number in English words up to ninety-nine, in digits above; capitalized when asked. */
	public static String numberToWords(int number, boolean capitalized) {
		String words;
		// Negative numbers and numbers of 100 or more are written in digits, with grouping.
		if (number < 0 || number >= 100) {
			words = formatNumber(number);
		} else if (number < 20) {
			words = SMALL_NUMBERS[number];
		} else {
			// 42 gives TENS[4] "forty", then "-two"; 40 gives plain "forty".
			words = TENS[number / 10] + (number % 10 == 0 ? "" : "-" + SMALL_NUMBERS[number % 10]);
		}
		return capitalized ? capitalize(words) : words;
	}

	/** "3 port" gives "3 ports"; a count of 1 keeps the singular. */
	public static String pluralize(String countAndNoun) {
		if (countAndNoun == null) {
			return null;
		}
		String trimmed = countAndNoun.trim();
		String count = substringBeforeChar(trimmed, ' ');
		// The count is the text before the first space. A noun that already ends in 's' is left as
		// it is.
		if (count.equals("1") || count.equals("one") || trimmed.endsWith("s")) {
			return countAndNoun;
		}
		return countAndNoun + "s";
	}

	/** The number at the start of the text, or 0 when it does not start with digits. */
	public static int parseLeadingInt(String s) {
		if (s == null) {
			return 0;
		}
		String t = s.trim();
		int end = 0;
		// One optional sign, then digits: "-12abc" gives -12, and "abc" or "-" give 0.
		if (end < t.length() && (t.charAt(end) == '-' || t.charAt(end) == '+')) {
			end++;
		}
		int digitsStart = end;
		while (end < t.length() && Character.isDigit(t.charAt(end))) {
			end++;
		}
		if (end == digitsStart) {
			return 0;
		}
		try {
			// More digits than an int holds also give 0.
			return Integer.parseInt(t.substring(0, end));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Reads a version "major.minor" (as in "2023.2", "v2023.2_AR1" or "2023.2.1") into the
	 * array's first two elements. False when the text holds no such version.
	 */
	public static boolean parseVersionNumbers(String version, short[] numbers) {
		if (version == null) {
			return false;
		}
		// find, not matches, so the first "digits.digits" anywhere counts: "v2023.2_AR1" gives
		// 2023 and 2.
		Matcher m = Pattern.compile("(\\d+)\\.(\\d+)").matcher(version);
		if (!m.find()) {
			return false;
		}
		try {
			// The array needs at least two elements. A part above 32767 does not fit a short and
			// gives false.
			numbers[0] = Short.parseShort(m.group(1));
			numbers[1] = Short.parseShort(m.group(2));
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	// ---------------------------------------------------------------------------------------------
	// Comparators

	/** Compares the texts of two objects the way people read them: digit runs by value. */
	private static final ComparatorBase NATURAL = new ComparatorBase() {
		@Override
		public int compare(Object a, Object b) {
			// Objects compare by their toString, and null counts as an empty text.
			return compareNatural(StringUtils2.toString(a), StringUtils2.toString(b));
		}

		@Override
		public int compare(String a, String b) {
			return compareNatural(a, b);
		}
	};

	/** The natural comparator, as a field. */
	public static final Comparator<Object> naturalComparator = NATURAL;

	/**
	 * "bank2" before "bank10": runs of digits compare by value, the rest ignoring case (case only
	 * breaks ties).
	 */
	public static int compareNatural(String a, String b) {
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
				// Leading zeros go, so "007" equals "7" in value; the lookahead keeps the last
				// digit of "000".
				String na = a.substring(si, i).replaceFirst("^0+(?=.)", "");
				String nb = b.substring(sj, j).replaceFirst("^0+(?=.)", "");
				// Without leading zeros, more digits means a larger number. Comparing lengths
				// first means digit runs of any length work, with nothing parsed.
				if (na.length() != nb.length()) {
					return na.length() - nb.length();
				}
				// At equal length, text order of the digits equals numeric order.
				int c = na.compareTo(nb);
				if (c != 0) {
					return c;
				}
			} else {
				int c = Character.compare(Character.toLowerCase(ca), Character.toLowerCase(cb));
				if (c != 0) {
					return c;
				}
				i++;
				j++;
			}
		}
		// A shorter remainder sorts first: "bank" before "bank2".
		int c = (a.length() - i) - (b.length() - j);
		// Ties fall back to the plain comparison, so "Bank2" and "bank2", or "07" and "7", still
		// get a fixed order.
		return c != 0 ? c : a.compareTo(b);
	}

	@SuppressWarnings("unchecked")
	public static <T> Comparator<T> naturalComparator() {
		// The cast is unchecked; NATURAL compares any objects by their text.
		return (Comparator<T>) NATURAL;
	}

	public static <T> Comparator<T> getNaturalComparator() {
		return naturalComparator();
	}

	/** The natural comparator (see compareNatural) as the shared comparator of the rows and trees. */
	public static ComparatorBase getComparator() {
		return NATURAL;
	}

	public static <T> Comparator<T> getNameComparator() {
		return naturalComparator();
	}

	/** Part names in natural order; descending when {@code descending}. */
	public static <T> Comparator<T> partComparator(boolean descending) {
		Comparator<T> natural = naturalComparator();
		return descending ? natural.reversed() : natural;
	}

	/** Texts compared ignoring case, case breaking ties. */
	public static Comparator<String> getStringComparator() {
		return (a, b) -> {
			if (a == null || b == null) {
				// Null sorts before any text.
				return a == null ? (b == null ? 0 : -1) : 1;
			}
			int c = a.compareToIgnoreCase(b);
			// Case only breaks ties, so "a" and "A" do not count as equal.
			return c != 0 ? c : a.compareTo(b);
		};
	}

	/** Objects compared by their text, ignoring case. */
	public static <T> Comparator<T> toStringComparator() {
		Comparator<String> strings = getStringComparator();
		return (a, b) -> strings.compare(a == null ? null : a.toString(), b == null ? null : b.toString());
	}

	/** Texts that are numbers compared by value, before any text that is not. */
	public static <T> Comparator<T> numericComparator() {
		return (a, b) -> {
			Double na = toNumber(a);
			Double nb = toNumber(b);
			if (na != null && nb != null) {
				return Double.compare(na, nb);
			}
			// Numbers come before texts that are not numbers; two such texts fall back to natural
			// order.
			if (na != null || nb != null) {
				return na != null ? -1 : 1;
			}
			return compareNatural(toString(a), toString(b));
		};
	}

	private static Double toNumber(Object value) {
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		try {
			// Double.valueOf also accepts forms such as "1e3", "NaN" and "Infinity".
			return value == null ? null : Double.valueOf(value.toString().trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	// ---------------------------------------------------------------------------------------------
	// Localization and messages

	/**
	 * The translation for the default locale from the bundle ui/utils/Strings, or the text itself
	 * when there is none.
	 */
	public static String localize(String s) {
		if (s == null) {
			return null;
		}
		try {
			// The bundle is looked up on every call. A missing bundle or key leaves the text as it
			// is.
			ResourceBundle bundle = ResourceBundle.getBundle("ui.utils.Strings", Locale.getDefault());
			return bundle.containsKey(s) ? bundle.getString(s) : s;
		} catch (MissingResourceException e) {
			return s;
		}
	}

	public static String translate(String s) {
		return localize(s);
	}

	/** The text of a "do not show this again" check box of the message dialogs. */
	public static String getDefaultText() {
		return localize("Do not show this dialog again");
	}

	/** Shows a warning in a message dialog, or on the error stream when there is no display. */
	public static void showWarningMessage(String message) {
		// Without a display JOptionPane throws HeadlessException, so the warning goes to the error
		// stream instead.
		if (GraphicsEnvironment.isHeadless()) {
			System.err.println("WARNING: " + message);
			return;
		}
		JOptionPane.showMessageDialog(null, message, "Warning", JOptionPane.WARNING_MESSAGE);
	}
}

package ui.utils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * The locale the program shows its texts in: which languages it has texts for (English,
 * Japanese and simplified Chinese), the families of locales that change how text is written,
 * and the character sets of its files.
 */
public class LocaleUtils {

	/** The character set of the program's own text files. */
	public static final Charset CHARSET = StandardCharsets.UTF_8;
	/** The name of that character set, for the writers that take a name. */
	public static final String ENCODING = CHARSET.name();
	/** The character set of properties files (read and written as UTF-8). */
	public static final String PROPERTIES_ENCODING = ENCODING;

	private LocaleUtils() {
	}

	private static String language() {
		// This is the plain default locale; initLocale changes only the DISPLAY one, so these
		// tests still see the system language.
		return Locale.getDefault().getLanguage();
	}

	/**
	 * Keeps the locale of the texts to one the program has texts for: English unless the
	 * default locale is Japanese or Chinese.
	 */
	public static void initLocale() {
		String language = language();
		// Only the language is tested: a Japanese or Chinese default with any country keeps its
		// locale.
		if (!language.equals(Locale.JAPANESE.getLanguage()) && !language.equals(Locale.CHINESE.getLanguage())) {
			Locale.setDefault(Locale.Category.DISPLAY, Locale.US);
		}
	}

	/** The suffix of the text files of the locale: "_ja", "_zh_CN", or none for English. */
	public static String getLocaleSuffix() {
		if (isJapaneseLocale()) {
			return "_" + Locale.JAPANESE.getLanguage();
		}
		if (isChineseSimplifiedLocale()) {
			// SIMPLIFIED_CHINESE prints as "zh_CN".
			return "_" + Locale.SIMPLIFIED_CHINESE.toString();
		}
		return "";
	}

	public static boolean isJapaneseLocale() {
		return language().equals(Locale.JAPANESE.getLanguage());
	}

	public static boolean isJapanese() {
		return isJapaneseLocale();
	}

	public static boolean isChineseLocale() {
		return language().equals(Locale.CHINESE.getLanguage());
	}

	/** Chinese as written in mainland China (not Taiwan or Hong Kong). */
	public static boolean isChineseSimplifiedLocale() {
		String country = Locale.getDefault().getCountry();
		// Macao is excluded as well, and a Chinese locale without a country counts as simplified.
		return isChineseLocale() && !country.equals("TW") && !country.equals("HK") && !country.equals("MO");
	}

	/** Chinese, Japanese or Korean. */
	public static boolean isCjkLocale() {
		return isChineseLocale() || isJapaneseLocale() || language().equals(Locale.KOREAN.getLanguage());
	}

	/** Written in the Latin alphabet (not Chinese, Japanese, Korean or a right-to-left script). */
	public static boolean isLatinLocale() {
		// Russian and Greek are excluded as written in non-Latin scripts.
		return !isCjkLocale() && !isRightToLeft() && !language().equals("ru") && !language().equals("el");
	}

	public static boolean isRightToLeft() {
		String language = language();
		// "iw" is the older code for Hebrew that Locale may still return, so both codes are
		// checked.
		return language.equals("ar") || language.equals("he") || language.equals("iw") || language.equals("fa")
				|| language.equals("ur");
	}

	/** Dates are written month first (as in the US). */
	public static boolean isMonthFirstLocale() {
		// Only the country is tested; the language plays no part.
		return Locale.getDefault().getCountry().equals("US");
	}

	/** Dates are written year first (as in China, Japan and Korea). */
	public static boolean isYearFirstLocale() {
		return isCjkLocale();
	}

	/** Names and paths may hold characters outside ASCII: in Chinese, Japanese and Korean locales. */
	public static boolean isNonAsciiAllowed() {
		return isCjkLocale();
	}

	/** Texts show their resource keys, to check translations. */
	public static boolean isDebugMode() {
		return AppEnvironment.isShowingResourceKeys();
	}

	public static boolean isToolTipsEnabled() {
		return AppEnvironment.isTooltipEnabled();
	}
}

package ui.utils.html;

/**
 * Text that goes into, or comes out of, the HTML of labels and tooltips.
 */
public class HtmlUtils {

	private HtmlUtils() {
	}

	/**
	 * The text with the characters that HTML gives a meaning to written as entities, so that it
	 * shows as it is: "a<b" gives "a&lt;b". Null gives an empty string.
	 */
	public static String escape(String text) {
		if (text == null) {
			return "";
		}
		// Room for a few entities, so that short escapes do not grow the buffer.
		StringBuilder builder = new StringBuilder(text.length() + 16);
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '<':
				builder.append("&lt;");
				break;
			case '>':
				builder.append("&gt;");
				break;
			case '&':
				builder.append("&amp;");
				break;
			case '"':
				builder.append("&quot;");
				break;
			case '\'':
				builder.append("&#39;");
				break;
			default:
				builder.append(c);
			}
		}
		return builder.toString();
	}

	/**
	 * The plain text of a piece of HTML: the tags dropped, a line break for each "br" and each end
	 * of paragraph, the common entities read back, and the white space of each line trimmed.
	 * Null stays null.
	 */
	/** The text with the characters that HTML gives a meaning escaped (see escape). */
	public static String escapeText(String text) {
		return escape(text);
	}

	public static String stripHtml(String html) {
		if (html == null) {
			return null;
		}
		// Line breaks and the ends of blocks become newlines before the tags go, so that the lines
		// stay apart.
		String text = html.replaceAll("(?i)<br\\s*/?>|</p\\s*>|</div\\s*>|</li\\s*>|</tr\\s*>", "\n");
		text = text.replaceAll("(?s)<[^>]*>", "");
		// "&amp;" is read back last. "&amp;lt;" therefore gives "&lt;", not "<".
		text = text.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
				.replace("&#39;", "'").replace("&amp;", "&");
		StringBuilder builder = new StringBuilder(text.length());
		// A limit of -1 keeps the empty lines at the end, so blank lines stay as they were.
		for (String line : text.split("\n", -1)) {
			if (builder.length() > 0) {
				builder.append('\n');
			}
			builder.append(line.trim());
		}
		// The final trim drops blank lines at the start and the end.
		return builder.toString().trim();
	}
}

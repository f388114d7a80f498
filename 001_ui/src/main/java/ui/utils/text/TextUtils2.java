package ui.utils.text;

import java.awt.Font;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.swing.UIManager;
import javax.swing.text.html.HTMLDocument;

import ui.utils.StringUtils2;

/**
 * Text for labels, tooltips and HTML panes: plain text made HTML (escaped, line ends as
 * &lt;br&gt;, wrapped), HTML made plain, links, and the default style of HTML documents.
 */
public class TextUtils2 {

	/** The width, in characters, that tooltips and notes are wrapped to. */
	private static final int TOOLTIP_WIDTH = 80;
	/** The most characters of a value shown in a tooltip. */
	private static final int ABBREVIATE_LENGTH = 40;

	private TextUtils2() {
	}

	// ---------------------------------------------------------------------------------------------
	// Plain to HTML

	/** The text is HTML already (it starts with &lt;html&gt;). */
	public static boolean isFormatted(String text) {
		// Trimmed and case-insensitive, so " <HTML>x" counts as HTML too.
		return text != null && text.trim().regionMatches(true, 0, "<html>", 0, 6);
	}

	/** Characters that HTML gives a meaning written as entities. */
	public static String escapeHtml(String text) {
		return StringUtils2.escapeText(text);
	}

	public static String escape(String text) {
		return escapeHtml(text);
	}

	/** Plain text as HTML: escaped, line ends as &lt;br&gt;, in html tags. */
	public static String toHtml(String text) {
		return toHtml(text, true);
	}

	/** Plain text as HTML; without {@code escape} the text may hold tags of its own. */
	public static String toHtml(String text, boolean escape) {
		if (text == null) {
			return null;
		}
		// HTML is returned as is, without escaping even when escape is true.
		if (isFormatted(text)) {
			return text;
		}
		String body = escape ? escapeHtml(text) : text;
		// "\r\n" is made "\n" first, else a '\r' would stay before each <br>; a lone '\r' is kept.
		return "<html>" + body.replace("\r\n", "\n").replace("\n", "<br>") + "</html>";
	}

	public static String toHtmlText(String text) {
		return toHtml(text);
	}

	public static String toLabelText(String text) {
		return toHtml(text);
	}

	public static String format(String text) {
		return toHtml(text);
	}

	/** HTML text in html tags (added when missing). */
	public static String wrapHtml(String html) {
		if (html == null) {
			return null;
		}
		return isFormatted(html) ? html : "<html>" + html + "</html>";
	}

	public static String formatHtml(String html) {
		return wrapHtml(html);
	}

	/** Plain text wrapped at the tooltip width, as HTML. */
	public static String wrapText(String text) {
		return toHtml(StringUtils2.wrap(text, TOOLTIP_WIDTH));
	}

	public static String formatText(String text) {
		return wrapText(text);
	}

	/** A tooltip: plain text wrapped at the tooltip width; HTML when {@code html}. */
	public static String wrapTooltip(String text, boolean html) {
		if (text == null) {
			return null;
		}
		// HTML is made plain first, so the wrap counts only visible characters and cuts no tag.
		String plain = isFormatted(text) ? toPlainText(text) : text;
		String wrapped = StringUtils2.wrap(plain, TOOLTIP_WIDTH);
		// toHtml escapes the wrapped text.
		return html ? toHtml(wrapped) : wrapped;
	}

	public static String formatTooltip(String text) {
		return wrapTooltip(text, true);
	}

	/** Information lines as HTML, the first (the heading) in bold. */
	public static String formatInfo(String text) {
		if (text == null) {
			return null;
		}
		// Trimmed so leading blank lines make no empty heading; empty text gives one empty bold
		// line.
		String[] lines = text.trim().split("\\r?\\n");
		StringBuilder html = new StringBuilder("<html><b>").append(escapeHtml(lines[0])).append("</b>");
		for (int i = 1; i < lines.length; i++) {
			html.append("<br>").append(escapeHtml(lines[i]));
		}
		return html.append("</html>").toString();
	}

	/** A title as HTML, in bold when {@code bold}. */
	public static String formatTitle(String title, boolean bold) {
		if (title == null) {
			return null;
		}
		String body = escapeHtml(title);
		return "<html>" + (bold ? "<b>" + body + "</b>" : body) + "</html>";
	}

	/** A revision and what follows it in parentheses (its state), the state in gray. */
	public static String formatRevision(String revision) {
		if (revision == null) {
			return "";
		}
		// The state starts at the first " (": "12 (modified)" gives "12" and a gray "(modified)".
		int state = revision.indexOf(" (");
		if (state < 0) {
			// Without a state the text comes back plain and unescaped, not as HTML.
			return revision.trim();
		}
		return "<html>" + escapeHtml(revision.substring(0, state)) + " <span style=\"color:gray\">"
				+ escapeHtml(revision.substring(state + 1)) + "</span></html>";
	}

	/** A link: the name, pointing at the target. */
	public static String addLink(String name, String target) {
		return "<a href=\"" + target + "\">" + escapeHtml(name) + "</a>";
	}

	/** A value as the target of a link (URL encoded). */
	public static String encodeLink(String value) {
		// Null becomes ""; URLEncoder writes a space as '+'.
		return value == null ? "" : URLEncoder.encode(value, StandardCharsets.UTF_8);
	}

	// ---------------------------------------------------------------------------------------------
	// HTML to plain

	public static String stripHtml(String html) {
		return StringUtils2.stripHtml(html);
	}

	public static String toPlainText(String html) {
		return StringUtils2.stripHtml(html);
	}

	public static String plainText(String html) {
		return StringUtils2.stripHtml(html);
	}

	/** Text for one line of a list: plain, its white space collapsed. */
	public static String toDisplayText(String text) {
		return StringUtils2.toDisplayText(text);
	}

	/** Text compared as a user reads it: plain, without the mnemonic marker, trimmed. */
	public static String normalize(String text) {
		if (text == null) {
			return null;
		}
		return StringUtils2.stripMnemonic(stripHtml(text)).trim();
	}

	/** Line ends made '\n' and spaces at line ends dropped. */
	public static String normalizeText(String text) {
		if (text == null) {
			return null;
		}
		// "\r\n" goes before the lone '\r', so a Windows line end makes one '\n'; spaces after the
		// last line stay.
		return text.replace("\r\n", "\n").replace('\r', '\n').replaceAll("[ \\t]+\n", "\n");
	}

	/** Each line trimmed, and empty lines at both ends dropped. */
	public static String trimText(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder trimmed = new StringBuilder();
		// split drops empty lines at the end; inner empty lines are kept.
		for (String line : normalizeText(text).split("\n")) {
			if (trimmed.length() > 0) {
				trimmed.append('\n');
			}
			trimmed.append(line.trim());
		}
		// Removes the '\n's left by empty lines at the start.
		return trimmed.toString().trim();
	}

	public static String abbreviate(String text) {
		return StringUtils2.truncate(text, ABBREVIATE_LENGTH);
	}

	// ---------------------------------------------------------------------------------------------
	// HTML documents

	/** Body text of the document in the look and feel's label font and color. */
	public static void applyDefaultStyle(HTMLDocument document) {
		Font font = UIManager.getFont("Label.font");
		java.awt.Color color = UIManager.getColor("Label.foreground");
		StringBuilder rule = new StringBuilder("body {");
		if (font != null) {
			// The font's size in points: a size 12 font gives "font-size: 12pt".
			rule.append(" font-family: '").append(font.getFamily()).append("'; font-size: ").append(font.getSize())
					.append("pt;");
		}
		if (color != null) {
			// Red, green and blue as hex: (51, 51, 51) gives "#333333".
			rule.append(String.format(" color: #%02x%02x%02x;", color.getRed(), color.getGreen(), color.getBlue()));
		}
		// Without font and color the rule is "body { }", which changes nothing.
		document.getStyleSheet().addRule(rule.append(" }").toString());
	}

	public static void applyStyles(HTMLDocument document) {
		applyDefaultStyle(document);
	}

	/** The default style, and links without underlines. */
	public static void configureHtmlDocument(HTMLDocument document) {
		applyDefaultStyle(document);
		document.getStyleSheet().addRule("a { text-decoration: none; }");
	}
}

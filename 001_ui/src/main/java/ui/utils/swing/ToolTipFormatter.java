package ui.utils.swing;

import javax.swing.Action;

import ui.frmwork.resources.Resource;
import ui.utils.LocaleUtils;
import ui.utils.StringUtils2;

/**
 * The tooltips of menus and buttons: a tip that only repeats the caption is left out, a tip of
 * several lines shows as HTML, and in the debug mode of the texts the resource's name follows.
 */
public class ToolTipFormatter {

	private ToolTipFormatter() {
	}

	/** The long description of the action, the tip that it asks for. */
	public static String getActionToolTip(Action action) {
		Object tip = action == null ? null : action.getValue(Action.LONG_DESCRIPTION);
		return tip == null ? null : tip.toString();
	}

	/**
	 * The tooltip to show for the tip beside the caption: null when the tip is missing or only
	 * repeats the caption.
	 */
	public static String format(String tip, String caption, Resource resource) {
		boolean debug = LocaleUtils.isDebugMode() && resource != null;
		// In debug mode a tip that repeats the caption is kept, so the resource name still shows;
		// a missing tip then gives the name alone.
		if (!StringUtils2.isValid(tip) || (!debug && caption != null && tip.trim().equalsIgnoreCase(caption.trim()))) {
			return debug ? resource.getEnumName() : null;
		}
		String text = debug ? tip + " [" + resource.getEnumName() + "]" : tip;
		// Text that already starts with "<html>", in any case, is left as it is rather than
		// wrapped a second time.
		if (text.indexOf('\n') >= 0 && !text.regionMatches(true, 0, "<html>", 0, 6)) {
			text = SwingUtils.toHtmlText(text);
		}
		return text;
	}
}

package ui.utils.swing;

import javax.swing.JComponent;

/**
 * Tooltips of components.
 */
public class TooltipUtils {

	private TooltipUtils() {
	}

	/**
	 * Gives the component the tooltip, which shows a text that the component shows cut (a long
	 * path in a menu item, say) in full; a text of several lines shows as HTML.
	 */
	public static void setTooltip(JComponent component, String text) {
		String tip = text;
		if (tip != null && tip.indexOf('\n') >= 0) {
			tip = SwingUtils.toHtmlText(tip);
		}
		// A null text stays null, which in Swing turns the tooltip off; a single-line text stays
		// plain.
		component.setToolTipText(tip);
	}
}

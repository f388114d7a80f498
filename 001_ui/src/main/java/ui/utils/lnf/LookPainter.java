package ui.utils.lnf;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.UIManager;

import com.jidesoft.plaf.basic.BasicPainter;
import com.jidesoft.plaf.basic.ThemePainter;

/**
 * The theme painter of the look and feel: paints the background of rollover, pressed and
 * selected buttons flat in the colors of the installed look, and leaves the rest to the library's
 * basic painter.
 */
public class LookPainter extends BasicPainter {

	@Override
	public void paintButtonBackground(JComponent c, Graphics g, Rectangle rect, int orientation, int state) {
		// The short form always draws the line around a filled state.
		paintButtonBackground(c, g, rect, orientation, state, true);
	}

	@Override
	public void paintButtonBackground(JComponent c, Graphics g, Rectangle rect, int orientation, int state,
			boolean showBorder) {
		Color fill = getStateColor(state);
		// Normal state: an opaque component gets its own background, a non-opaque one nothing, so
		// what lies behind shows through.
		if (fill == null) {
			if (c.isOpaque()) {
				g.setColor(c.getBackground());
				g.fillRect(rect.x, rect.y, rect.width, rect.height);
			}
			return;
		}
		g.setColor(fill);
		g.fillRect(rect.x, rect.y, rect.width, rect.height);
		if (showBorder) {
			g.setColor(getLineColor());
			// drawRect covers width + 1 pixels, so width and height less one keep the line inside
			// rect.
			g.drawRect(rect.x, rect.y, rect.width - 1, rect.height - 1);
		}
	}

	/** The fill of a button state, or null for the normal state, which keeps the component's own. */
	private static Color getStateColor(int state) {
		switch (state) {
		case ThemePainter.STATE_ROLLOVER:
			// The share of the fallback color rises with the state: rollover 0.35, selected 0.5,
			// pressed 0.7.
			return lookColor("Button.rollover", "List.selectionBackground", 0.35F);
		case ThemePainter.STATE_PRESSED:
			return lookColor("Button.pressed", "List.selectionBackground", 0.7F);
		case ThemePainter.STATE_SELECTED:
			return lookColor("Button.select", "List.selectionBackground", 0.5F);
		default:
			return null;
		}
	}

	/**
	 * The look's own color under {@code key}, or else its {@code fallback} color blended with the
	 * panel background, {@code weight} being the share of the fallback color.
	 */
	private static Color lookColor(String key, String fallback, float weight) {
		Color own = UIManager.getColor(key);
		if (own != null) {
			return own;
		}
		Color base = UIManager.getColor(fallback);
		Color panel = UIManager.getColor("Panel.background");
		if (base == null) {
			base = new Color(51, 153, 255);
		}
		if (panel == null) {
			panel = Color.WHITE;
		}
		// Channel by channel, weight times the base plus the rest times the panel: the default
		// blue (51, 153, 255) on white at 0.35 gives (184, 219, 255).
		return new Color(
				Math.round(base.getRed() * weight + panel.getRed() * (1 - weight)),
				Math.round(base.getGreen() * weight + panel.getGreen() * (1 - weight)),
				Math.round(base.getBlue() * weight + panel.getBlue() * (1 - weight)));
	}

	private static Color getLineColor() {
		Color color = UIManager.getColor("Separator.foreground");
		return color != null ? color : Color.GRAY;
	}
}

package ui.utils.setup.toggle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.JToggleButton;
import javax.swing.UIManager;

import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;

/**
 * A toggle button drawn as a check box: a box, checked when the button is selected, before the
 * text. Known by a resource, which gives its tooltip.
 */
public class ToggleCheckBox extends JToggleButton implements ResourceHolder {

	private final Resource resource;

	public ToggleCheckBox(String text, Resource resource, boolean selected) {
		super(text, selected);
		this.resource = resource;
		// The box is this icon, so the look and feel's button border, fill and focus ring are
		// turned off and only the box and text show.
		setIcon(new CheckIcon());
		setBorderPainted(false);
		setContentAreaFilled(false);
		setFocusPainted(false);
		setHorizontalAlignment(LEADING);
		if (resource != null) {
			setToolTipText(resource.getDescription());
		}
	}

	@Override
	public Resource getResource() {
		return resource;
	}

	/** The box, checked when the button is selected, grayed when it is disabled. */
	private final class CheckIcon implements Icon {
		@Override
		public void paintIcon(Component c, Graphics g, int x, int y) {
			int size = getIconWidth();
			// Works on a copy, so the hint and colors set here do not leak into the rest of the
			// painting; the finally disposes it.
			Graphics2D g2 = (Graphics2D) g.create();
			try {
				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				// Reads the enabled and selected state of the enclosing button, not of c.
				Color box = isEnabled() ? UIManager.getColor("CheckBox.foreground") : Color.GRAY;
				g2.setColor(Color.WHITE);
				// Size - 1 keeps the one-pixel outline inside the icon. At size 13 the outline
				// spans x to x + 12, which is 13 pixels.
				g2.fillRect(x, y, size - 1, size - 1);
				// Dark gray when the look and feel gives no CheckBox.foreground.
				g2.setColor(box != null ? box : Color.DARK_GRAY);
				g2.drawRect(x, y, size - 1, size - 1);
				if (isSelected()) {
					int w = size - 1;
					// The tick is set by fractions of w. With w 12 it runs from (2, 6) to (4, 9)
					// to (9, 3), relative to x and y.
					g2.drawLine(x + w / 5, y + w / 2, x + w * 2 / 5, y + w * 3 / 4);
					g2.drawLine(x + w * 2 / 5, y + w * 3 / 4, x + w * 4 / 5, y + w / 4);
				}
			} finally {
				g2.dispose();
			}
		}

		@Override
		public int getIconWidth() {
			// 13 pixels at scale 1. The icon is square, so width and height must stay equal.
			return SwingUtils.scale(13);
		}

		@Override
		public int getIconHeight() {
			return SwingUtils.scale(13);
		}
	}
}

package ui.utils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;

import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.ResourceLabel;

/**
 * The entries of a legend: a small square in the colour that stands for an item, followed by its
 * name; the tooltip comes from the item's resource.
 */
public final class LegendItems {

	private LegendItems() {
	}

	public static JComponent createItem(String name, Color color, Resource resource) {
		ResourceLabel item = new ResourceLabel(name, resource);
		item.setIcon(new ColorSquare(color));
		item.setHorizontalTextPosition(SwingConstants.TRAILING);
		// The gap and the square size both go through SwingUtils.scale, so they follow the same
		// screen scaling.
		item.setIconTextGap(SwingUtils.scale(4.0F));
		item.setOpaque(false);
		return item;
	}

	/** A filled square with a dark outline, the height of a small font. */
	private static final class ColorSquare implements Icon {
		private final Color color;
		private final int size = SwingUtils.scale(10.0F);

		ColorSquare(Color color) {
			this.color = color;
		}

		@Override
		public void paintIcon(Component c, Graphics g, int x, int y) {
			// A null colour leaves the square unfilled; the outline is drawn anyway.
			if (color != null) {
				g.setColor(color);
				g.fillRect(x, y, size, size);
			}
			g.setColor(Color.DARK_GRAY);
			// drawRect covers width + 1 pixels, so size - 1 keeps the outline inside the icon's
			// bounds.
			g.drawRect(x, y, size - 1, size - 1);
		}

		@Override
		public int getIconWidth() {
			return size;
		}

		@Override
		public int getIconHeight() {
			return size;
		}
	}
}

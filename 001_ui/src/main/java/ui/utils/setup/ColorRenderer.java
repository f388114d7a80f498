/*
 * Renders a Color value as a hex text beside a square icon sized to the row, and any other value
 * as its string with no icon; both branches reset text and icon, so nothing carries over from the
 * cell drawn before.
 */
package ui.utils.setup;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The renderer of the color cells of property tables: a swatch of the color and its value as
 * "#rrggbb".
 */
public class ColorRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// Passing null lets the superclass apply selection and focus styling without setting the
		// text from the value.
		super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, column);
		if (value instanceof Color) {
			final Color color = (Color) value;
			// Alpha is dropped; for example, Color(255, 0, 128) gives "#ff0080".
			setText(String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue()));
			// Rows 20 pixels high give a 16-pixel square.
			setIcon(new Swatch(color, table.getRowHeight() - 4));
		} else {
			setText(value == null ? "" : value.toString());
			setIcon(null);
		}
		return this;
	}

	/** A square of a color, framed in gray. */
	private static class Swatch implements Icon {
		private final Color color;
		private final int size;

		Swatch(Color color, int size) {
			this.color = color;
			// Rows under 10 pixels would give a size below 6, or a negative one, so the size is
			// held at 6 or more.
			this.size = Math.max(6, size);
		}

		@Override
		public void paintIcon(Component c, Graphics g, int x, int y) {
			g.setColor(color);
			g.fillRect(x, y, size, size);
			g.setColor(Color.GRAY);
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

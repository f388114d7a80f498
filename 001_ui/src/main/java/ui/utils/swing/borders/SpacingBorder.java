package ui.utils.swing.borders;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

import ui.utils.swing.SwingUtils;
import ui.utils.swing.colors.ColorKit;

/**
 * Rules that set a panel apart from its neighbours: lines of the given widths (scaled) on the four
 * sides, in the colour of the look and feel's separators.
 */
public class SpacingBorder extends AbstractBorder {

	private static final long serialVersionUID = 1L;

	private final int top;
	private final int left;
	private final int bottom;
	private final int right;

	/**
	 * Each width is scaled once here. A zero side gets neither a rule nor an inset.
	 */
	public SpacingBorder(int top, int left, int bottom, int right) {
		this.top = SwingUtils.scale(top);
		this.left = SwingUtils.scale(left);
		this.bottom = SwingUtils.scale(bottom);
		this.right = SwingUtils.scale(right);
	}

	@Override
	public void paintBorder(Component component, Graphics g, int x, int y, int width, int height) {
		// The caller's colour is put back so its Graphics is left as it was.
		Color old = g.getColor();
		g.setColor(ColorKit.getBorderColor());
		// Top and bottom rules span the full width and the sides the full height, so the corners
		// are painted twice in the same colour.
		g.fillRect(x, y, width, top);
		g.fillRect(x, y + height - bottom, width, bottom);
		g.fillRect(x, y, left, height);
		g.fillRect(x + width - right, y, right, height);
		g.setColor(old);
	}

	@Override
	public Insets getBorderInsets(Component component, Insets insets) {
		insets.set(top, left, bottom, right);
		return insets;
	}
}

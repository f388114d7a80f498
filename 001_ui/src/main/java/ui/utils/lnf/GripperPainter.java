package ui.utils.lnf;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;

import com.jidesoft.plaf.basic.Painter;

import ui.utils.swing.SwingUtils;

/**
 * Paints the gripper of a split pane's divider: a short row of dots across its middle, along the
 * divider.
 */
public class GripperPainter implements Painter, UIResource {

	/** The number of dots. */
	private static final int DOTS = 5;

	@Override
	public void paint(JComponent c, Graphics g, Rectangle rect, int orientation, int state) {
		Color color = UIManager.getColor("controlShadow");
		g.setColor(color != null ? color : Color.GRAY);
		// Kept at least one pixel, so the dots never vanish when scaling rounds down to zero; the
		// gap is always twice the dot.
		int size = Math.max(1, SwingUtils.scale(2));
		int gap = size * 2;
		// Span of the whole row: with a dot of 2, the gap is 4 and the row is 5*2 + 4*4 = 26
		// pixels.
		int length = DOTS * size + (DOTS - 1) * gap;
		// A divider taller than wide (between panes side by side) gets its dots down its middle.
		boolean vertical = rect.height > rect.width;
		int x = vertical ? rect.x + (rect.width - size) / 2 : rect.x + (rect.width - length) / 2;
		int y = vertical ? rect.y + (rect.height - length) / 2 : rect.y + (rect.height - size) / 2;
		for (int i = 0; i < DOTS; i++) {
			g.fillRect(x, y, size, size);
			if (vertical) {
				y += size + gap;
			} else {
				x += size + gap;
			}
		}
	}
}

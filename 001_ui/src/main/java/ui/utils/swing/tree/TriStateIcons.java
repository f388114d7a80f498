/*
 * Paints the tri-state tree check boxes as square icons whose side comes from
 * SwingUtils.scale(13); getIcon builds a new StateIcon on every call. paintIcon fills the box and
 * draws its border, then adds a tick for True or a centred square for Partial; False gets no mark.
 */
package ui.utils.swing.tree;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Path2D;

import javax.swing.Icon;
import javax.swing.UIManager;

import ui.utils.base.types.TriState;
import ui.utils.swing.SwingUtils;

/**
 * The check boxes of the tri-state trees: a tick for True, an empty box for False and a filled
 * square for Partial; a pressed box is shaded, the box under the pointer framed in the selection
 * colour, and a disabled one grey.
 */
public class TriStateIcons {

	private TriStateIcons() {
	}

	public static Icon getIcon(TriState state, boolean pressed, boolean rollover, boolean enabled) {
		return new StateIcon(state, pressed, rollover, enabled);
	}

	private static final class StateIcon implements Icon {

		private final TriState state;
		private final boolean pressed;
		private final boolean rollover;
		private final boolean enabled;
		private final int size = SwingUtils.scale(13);

		StateIcon(TriState state, boolean pressed, boolean rollover, boolean enabled) {
			this.state = state;
			this.pressed = pressed;
			this.rollover = rollover;
			this.enabled = enabled;
		}

		@Override
		public void paintIcon(Component component, Graphics graphics, int x, int y) {
			// Drawing happens on a copy, so the hint, colours and stroke set here stay out of the
			// caller's Graphics; the copy is disposed at the end.
			Graphics2D g = (Graphics2D) graphics.create();
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			Color mark = enabled ? Color.DARK_GRAY : Color.GRAY;
			Color selection = UIManager.getColor("Tree.selectionBackground");
			g.setColor(pressed ? Color.LIGHT_GRAY : enabled ? Color.WHITE : new Color(0xEEEEEE));
			// Both calls use size - 1, so the border's right and bottom edges stay inside the
			// size-by-size area that getIconWidth and getIconHeight report.
			g.fillRect(x, y, size - 1, size - 1);
			// Without a selection colour from the look and feel, the rollover frame falls back to
			// grey.
			g.setColor(rollover && enabled && selection != null ? selection : Color.GRAY);
			g.drawRect(x, y, size - 1, size - 1);
			g.setColor(mark);
			if (state == TriState.True) {
				Path2D tick = new Path2D.Float();
				// The tick's points are fractions of size, so the tick scales with the box.
				tick.moveTo(x + size * 0.22, y + size * 0.5);
				tick.lineTo(x + size * 0.42, y + size * 0.72);
				tick.lineTo(x + size * 0.78, y + size * 0.26);
				// The stroke width never drops below 1.5; at size 13 it is 13/7, about 1.86.
				g.setStroke(new BasicStroke(Math.max(1.5f, size / 7f)));
				g.draw(tick);
			} else if (state == TriState.Partial) {
				// At size 13 the inset is 3, so the square is 7 pixels wide with 3 pixels left on
				// each side.
				int inset = size / 4;
				g.fillRect(x + inset, y + inset, size - 2 * inset, size - 2 * inset);
			}
			g.dispose();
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

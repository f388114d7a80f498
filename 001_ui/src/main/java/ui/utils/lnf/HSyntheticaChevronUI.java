package ui.utils.lnf;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonUI;

import ui.utils.swing.SwingUtils;

/**
 * The look of the chevron at the end of a command bar (the button that lists the commands the bar
 * has no room for) under the look and feel: flat, with the background of a toolbar button only
 * while the mouse is over it or it is pressed, and two small arrows drawn in the text color.
 */
public class HSyntheticaChevronUI extends BasicButtonUI {

	/** The width of one arrow of the glyph, before scaling. */
	private static final int ARROW_SIZE = 3;

	public static ComponentUI createUI(JComponent c) {
		return new HSyntheticaChevronUI();
	}

	@Override
	protected void installDefaults(AbstractButton b) {
		super.installDefaults(b);
		// The base class fills nothing; paint alone draws the background, and only on rollover or
		// press.
		b.setOpaque(false);
		b.setBorderPainted(false);
		b.setContentAreaFilled(false);
		// Without rollover the model never reports the mouse over the button, and the hover fill
		// never shows.
		b.setRolloverEnabled(true);
	}

	@Override
	public void paint(Graphics g, JComponent c) {
		AbstractButton button = (AbstractButton) c;
		ButtonModel model = button.getModel();
		// Drawn on a copy, so the antialiasing hint and color do not stay on the caller's
		// Graphics; the copy is disposed in finally.
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			if (model.isPressed() || model.isRollover()) {
				Color fill = UIManager.getColor(model.isPressed() ? "Button.pressed" : "Button.rollover");
				// For a look without the state key; if this key is missing too, no fill is drawn.
				if (fill == null) {
					fill = UIManager.getColor("List.selectionBackground");
				}
				if (fill != null) {
					// Pressed takes the full color, rollover the same color at alpha 96 of 255,
					// about 38 percent opaque.
					g2.setColor(model.isPressed() ? fill : new Color(fill.getRed(), fill.getGreen(), fill.getBlue(), 96));
					g2.fillRect(0, 0, c.getWidth(), c.getHeight());
				}
			}
			paintGlyph(g2, button);
		} finally {
			g2.dispose();
		}
	}

	/** Two arrows that point along the bar, in its middle ("»" on a horizontal bar, downward on a vertical one). */
	private static void paintGlyph(Graphics2D g, AbstractButton button) {
		Color color = button.isEnabled() ? button.getForeground() : UIManager.getColor("Button.disabledText");
		g.setColor(color != null ? color : Color.GRAY);
		int size = SwingUtils.scale(ARROW_SIZE);
		// The chevron of a horizontal bar is taller than wide, that of a vertical bar wider than tall.
		boolean vertical = button.getWidth() > button.getHeight();
		// The glyph is centred as a box 2*size across and 3*size along the bar; with size 3 the
		// arrows take 6 by 8 pixels of a 6 by 9 box.
		int x = vertical ? (button.getWidth() - size * 2) / 2 : (button.getWidth() - size * 3) / 2;
		int y = vertical ? (button.getHeight() - size * 3) / 2 : (button.getHeight() - size * 2) / 2;
		for (int i = 0; i < 2; i++) {
			// Step between the two arrows: size 3 gives 3 + 1 + 1 = 5 pixels.
			int offset = i * (size + size / 2 + 1);
			if (vertical) {
				// The bar runs down: arrows point down.
				g.drawLine(x, y + offset, x + size, y + offset + size);
				g.drawLine(x + size, y + offset + size, x + size * 2, y + offset);
			} else {
				g.drawLine(x + offset, y, x + offset + size, y + size);
				g.drawLine(x + offset + size, y + size, x + offset, y + size * 2);
			}
		}
	}
}

package ui.utils.setup.pane;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.UIManager;

import com.jidesoft.plaf.CollapsiblePaneUI;

/**
 * The look of a section pane that is laid out once and kept so: its background filled in its own
 * color, and a separator line along its bottom that parts it from the section below. A pane keeps
 * this UI across changes of the look and feel.
 */
public class PaneUI extends CollapsiblePaneUI {

	@Override
	public void paint(Graphics g, JComponent c) {
		// The pane is filled first, then the line is drawn, and the base UI paints its content on
		// top.
		g.setColor(c.getBackground());
		g.fillRect(0, 0, c.getWidth(), c.getHeight());
		Color line = UIManager.getColor("Separator.foreground");
		g.setColor(line != null ? line : Color.LIGHT_GRAY);
		// The line runs along the bottom row of pixels, in the look's separator color, or light
		// gray when the look has none.
		g.drawLine(0, c.getHeight() - 1, c.getWidth() - 1, c.getHeight() - 1);
		super.paint(g, c);
	}
}

package ui.utils.lnf;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicToolBarSeparatorUI;

/**
 * The look of the separators of command bars: a single line across the middle, in the separator
 * color of command bars.
 */
public class HSyntheticaCommandBarSeparatorUI extends BasicToolBarSeparatorUI {

	public static ComponentUI createUI(JComponent c) {
		return new HSyntheticaCommandBarSeparatorUI();
	}

	@Override
	public void paint(Graphics g, JComponent c) {
		Color color = UIManager.getColor("CommandBarSeparator.foreground");
		g.setColor(color != null ? color : Color.LIGHT_GRAY);
		// Only a JSeparator set vertical is drawn upright; any other component gets the horizontal
		// line.
		boolean vertical = c instanceof JSeparator && ((JSeparator) c).getOrientation() == SwingConstants.VERTICAL;
		if (vertical) {
			int x = c.getWidth() / 2;
			// Ends stay two pixels clear of the edges: in a 20 pixel high separator the line runs
			// from 2 to 17.
			g.drawLine(x, 2, x, c.getHeight() - 3);
		} else {
			int y = c.getHeight() / 2;
			g.drawLine(2, y, c.getWidth() - 3, y);
		}
	}
}

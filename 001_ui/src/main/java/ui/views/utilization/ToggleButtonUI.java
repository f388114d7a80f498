/*
 * Button UI that fills the button white and draws, in the border color, either a full outline or a
 * right-edge separator.
 */
package ui.views.utilization;

import com.jidesoft.plaf.basic.BasicJideButtonUI;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

import ui.utils.swing.color.Colors;

class ToggleButtonUI extends BasicJideButtonUI {
	public static ComponentUI createUI(JComponent c) {
		return new ToggleButtonUI(c);
	}

	private ToggleButtonUI(JComponent c) {
	}

	protected void paintBackground(Graphics g, AbstractButton b) {
		// The incoming color is restored at the end so that later painting is unaffected.
		Color background = g.getColor();

		Rectangle viewRect = new Rectangle(0, 0, b.getWidth(), b.getHeight());

		g.setColor(Color.white);
		g.fillRect(viewRect.x, viewRect.y, viewRect.width, viewRect.height);
		g.setColor(Colors.getBorderColor());
		// One pixel is taken off because drawRect and drawLine include the end coordinate, so the
		// outline stays inside the button.
		int width = viewRect.width - 1;
		int height = viewRect.height - 1;
		// Button state 3 gets the full outline. Every other state gets only the separator, and
		// only when border painting is on, which TabPanel controls.
		switch (JideSwingUtilities.getButtonState(b)) {
		case 3:
			g.drawRect(viewRect.x, viewRect.y, width, height);
			break;
		default:
			// a separator line on the right edge between tabs
			if (b.isBorderPainted())
    			g.drawLine(width, viewRect.y + 1, width, height - 1);
		}
		g.setColor(background);
	}
}

package ui.utils.swing.toolbar;

import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.plaf.basic.BasicJideSplitButtonUI;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.plaf.ComponentUI;

import ui.utils.swing.color.Colors;

class SplitButtonArrowUI extends BasicJideSplitButtonUI {
	public static ComponentUI createUI(JComponent paramJComponent) {
		return new SplitButtonArrowUI(paramJComponent);
	}

	private SplitButtonArrowUI(JComponent paramJComponent) {
	}

	protected void paintArrow(JMenuItem paramJMenuItem, Graphics paramGraphics) {
		int arrowX;
		int arrowY;

		// Orientation 0 is horizontal; otherwise width and height swap, so arrowX is the length
		// along the button.
		if (JideSwingUtilities.getOrientationOf(paramJMenuItem) == 0) {
			arrowX = paramJMenuItem.getWidth();
			arrowY = paramJMenuItem.getHeight();
		} else {
			arrowX = paramJMenuItem.getHeight();
			arrowY = paramJMenuItem.getWidth();
		}

		int k = 5;
		int m = 5;
		// The size-5 arrow sits 4 px from the right edge in left-to-right, else at x 4; e.g. width
		// 40 gives x 31.
		if (paramJMenuItem.getComponentOrientation().isLeftToRight())
			k = arrowX - m - 4;
		else {
			k = 4;
		}

		// Disabled items use controlShadow; the arrow is centered 1 px above mid-height.
		if (paramJMenuItem.isEnabled())
			JideSwingUtilities.paintArrow(paramGraphics,
					Colors.getForegroundOfState(paramJMenuItem), k, arrowY
							/ 2 - 1, m, 1);
		else
			JideSwingUtilities.paintArrow(paramGraphics,
					UIDefaultsLookup.getColor("controlShadow"), k, arrowY / 2
							- 1, m, 1);
	}
}

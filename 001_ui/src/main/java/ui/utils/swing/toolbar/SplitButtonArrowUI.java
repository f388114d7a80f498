/*
 * Split-button UI that paints a 5-pixel arrow near the trailing edge. It uses the state's
 * foreground colour, or the controlShadow colour when the button is disabled.
 */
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
	public static ComponentUI createUI(JComponent component) {
		return new SplitButtonArrowUI(component);
	}

	private SplitButtonArrowUI(JComponent component) {
	}

	protected void paintArrow(JMenuItem item, Graphics g) {
		int width;
		int height;

		// Orientation 0 is horizontal; otherwise width and height swap, so width is the length
		// along the button.
		if (JideSwingUtilities.getOrientationOf(item) == 0) {
			width = item.getWidth();
			height = item.getHeight();
		} else {
			width = item.getHeight();
			height = item.getWidth();
		}

		int x = 5;
		int size = 5;
		// Left to right, x = width - 9, so a 30-pixel button draws the arrow at 21; right to left,
		// x is 4. The initial 5 is always replaced.
		if (item.getComponentOrientation().isLeftToRight())
			x = width - size - 4;
		else {
			x = 4;
		}

		// The arrow sits one pixel above the middle: a height of 22 gives y = 10.
		if (item.isEnabled())
			JideSwingUtilities.paintArrow(g,
					Colors.getForegroundOfState(item), x, height
							/ 2 - 1, size, 1);
		else
			JideSwingUtilities.paintArrow(g,
					UIDefaultsLookup.getColor("controlShadow"), x, height / 2
							- 1, size, 1);
	}
}

/*
 * Supplies the split-button UI that ResourceSplitButton2 installs: it widens the split margin to a
 * scaled 24, switches theme painting to a LookPainter and draws the drop-down arrow from the icon
 * set in place of the base class arrow.
 */
package ui.utils.swing.button;

import com.jidesoft.plaf.basic.BasicJideSplitButtonUI;
import com.jidesoft.plaf.basic.ThemePainter;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComponentUI;

import ui.icons.IconSet;
import ui.utils.lnf.LookPainter;
import ui.utils.swing.SwingUtils;

class SplitButtonUI extends BasicJideSplitButtonUI {
	
	public static ComponentUI createUI(final JComponent c) {
	    return new SplitButtonUI(c);
	}

	SplitButtonUI(final JComponent c) {
		// Scaled so the drop-down area grows with display scaling.
		_splitButtonMargin = SwingUtils.scale(24.0F);
	}
	
	@Override
	protected void installDefaults() {
		super.installDefaults();
		// Assigned after super.installDefaults so the LookPainter overrides any painter the base
		// class set there.
		_painter = new LookPainter();
	}
	
	protected ThemePainter getPainter() {
		return _painter;
	}
	
	protected void paintArrow(final JMenuItem b, final Graphics g) {
		int orientation = JideSwingUtilities.getOrientationOf(b);
		// For vertical buttons width and height swap, so getDropDownRect always gets the size
		// along the button's own orientation.
		int width = orientation == SwingConstants.HORIZONTAL ? b.getWidth() : b.getHeight();
		int height = orientation == SwingConstants.HORIZONTAL ? b.getHeight() : b.getWidth();

		final Rectangle actualRect = getDropDownRect(b, orientation, width, height);
		// The enabled state picks between the normal and disabled arrow icons.
		final Icon dropDownArrow = b.isEnabled() ? IconSet.SPLIT_ARROW.getIcon() : IconSet.SPLIT_ARROW_DISABLED.getIcon();
		if (dropDownArrow != null) {
			// Centers the icon in the drop-down rectangle, for example a 20-wide rectangle and an
			// 8-wide icon give an x offset of 6.
			dropDownArrow.paintIcon(b, g,
					actualRect.x + (actualRect.width - dropDownArrow.getIconWidth()) / 2,
					actualRect.y + (actualRect.height - dropDownArrow.getIconHeight()) / 2);
		}

	}
}

/*
 * Split-button UI that draws no arrow and, for a disabled button, paints a gray copy of the icon
 * at the icon rectangle.
 */
package ui.utils.swing.toolbar;

import com.jidesoft.icons.IconsFactory;
import com.jidesoft.plaf.basic.BasicJideSplitButtonUI;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.plaf.ComponentUI;

class DisabledIconSplitButtonUI extends BasicJideSplitButtonUI {
	/**
	 * Swing obtains UI delegates through this static factory, and each call returns a new
	 * instance.
	 */
	public static ComponentUI createUI(JComponent component) {
		return new DisabledIconSplitButtonUI(component);
	}

	private DisabledIconSplitButtonUI(JComponent component) {
	}

	protected void paintArrow(JMenuItem item, Graphics g) {
	}

	protected void paintIcon(JMenuItem item, Graphics g) {
		if (!this.menuItem.isEnabled()) {
			if (item.getIcon() != null) {
				Icon icon = getIcon(item);
				if (icon != null) {
					// createGrayImage takes an image, so the icon is rendered into one first; an
					// ARGB image keeps transparent areas transparent.
					BufferedImage image = new BufferedImage(
							icon.getIconWidth(),
							icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
					// A new JPanel serves as the component argument because the drawing goes to an
					// off-screen image. The icon needs a positive width and height for the image
					// to be created.
					icon.paintIcon(new JPanel(),
							image.getGraphics(), 0, 0);
					icon = IconsFactory
							.createGrayImage(image);
					icon.paintIcon(item, g,
							this.iconRect.x, this.iconRect.y);
				}
			}
		} else {
			if ((getIcon(item) != null)
					&& (item.getInsets() != null)) {
				// Enabled icons are shifted to the item's left inset before the default painting.
				this.iconRect.x = item.getInsets().left;
			}
			super.paintIcon(item, g);
		}
	}
}

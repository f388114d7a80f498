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

/**
 * Split-button UI that draws no arrow and paints disabled icons as gray copies.
 */
class DisabledIconSplitButtonUI extends BasicJideSplitButtonUI {
	public static ComponentUI createUI(JComponent paramJComponent) {
		return new DisabledIconSplitButtonUI(paramJComponent);
	}

	private DisabledIconSplitButtonUI(JComponent paramJComponent) {
	}

	protected void paintArrow(JMenuItem paramJMenuItem, Graphics paramGraphics) {
	}

	protected void paintIcon(JMenuItem paramJMenuItem, Graphics paramGraphics) {
		if (!this.menuItem.isEnabled()) {
			if (paramJMenuItem.getIcon() != null) {
				Icon localIcon = getIcon(paramJMenuItem);
				if (localIcon != null) {
					// createGrayImage takes an image, so the icon is rendered into one first; an
					// ARGB image keeps transparent areas transparent.
					BufferedImage localBufferedImage = new BufferedImage(
							localIcon.getIconWidth(),
							localIcon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
					// A throwaway JPanel serves as the paint target component.
					localIcon.paintIcon(new JPanel(),
							localBufferedImage.getGraphics(), 0, 0);
					localIcon = IconsFactory
							.createGrayImage(localBufferedImage);
					localIcon.paintIcon(paramJMenuItem, paramGraphics,
							this.iconRect.x, this.iconRect.y);
				}
			}
		} else {
			// Enabled icons are pinned to the left inset before the default painting.
			if ((getIcon(paramJMenuItem) != null)
					&& (paramJMenuItem.getInsets() != null)) {
				this.iconRect.x = paramJMenuItem.getInsets().left;
			}
			super.paintIcon(paramJMenuItem, paramGraphics);
		}
	}
}

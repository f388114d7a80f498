package ui.gettingstarted;

import java.awt.Dimension;

import javax.swing.JPanel;

import ui.utils.swing.SwingUtils;

/**
 * The gap between an image and the title of a group of buttons: a transparent strip as wide as
 * the group and a few pixels high.
 */
class SpacerPanel extends JPanel {
	final GettingStartedPage page;

	SpacerPanel(GettingStartedPage page) {
		this.page = page;
		// Transparent so the page background shows through the gap.
		setOpaque(false);
	}

	@Override
	public Dimension getPreferredSize() {
		// 1 by 10 pixels before scaling; SwingUtils.scaledDimension grows the gap with the display
		// scale.
		return SwingUtils.scaledDimension(new Dimension(1, 10));
	}
}

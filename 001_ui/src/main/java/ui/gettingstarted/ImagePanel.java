package ui.gettingstarted;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.LayoutManager;

import javax.swing.JPanel;

import ui.icons.IconSet;

/**
 * Draws the image of a group of buttons, named by its key, scaled to the given size. An empty key
 * leaves the panel empty at that size.
 */
class ImagePanel extends JPanel {
	final GettingStartedPage page;
	private final String imageKeyName;
	private final int imageWidth;
	private final int imageHeight;

	ImagePanel(GettingStartedPage page, LayoutManager layout, String imageKeyName, int width, double height) {
		super(layout);
		this.page = page;
		this.imageKeyName = imageKeyName;
		this.imageWidth = width;
		// The height is rounded, e.g. 40.6 gives 41.
		this.imageHeight = (int) Math.round(height);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// An empty key draws nothing but still takes its preferred size.
		if (imageKeyName == null || imageKeyName.isEmpty()) {
			return;
		}
		Image image = IconSet.getImage(imageKeyName);
		// An image not found leaves the area blank.
		if (image != null) {
			g.drawImage(image, 0, 0, imageWidth, imageHeight, null);
		}
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(imageWidth, imageHeight);
	}
}

package ui.utils.swing.wipe;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * The new component slides down from the top over the old one, as a dashboard panel drops in.
 */
public class DashboardAnimation extends SnapshotAnimation {

	@Override
	protected void paintFrame(Graphics2D g, BufferedImage from, BufferedImage to, float progress, int width, int height) {
		g.drawImage(from, 0, 0, null);
		// The top edge goes from -height to 0. With height 300 and progress 0.5, the new picture
		// is drawn at y = -150.
		g.drawImage(to, 0, Math.round(height * (progress - 1f)), null);
	}
}

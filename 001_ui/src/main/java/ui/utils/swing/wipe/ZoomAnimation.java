package ui.utils.swing.wipe;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * The new component grows from the centre over the old one.
 */
public class ZoomAnimation extends SnapshotAnimation {

	@Override
	protected void paintFrame(Graphics2D g, BufferedImage from, BufferedImage to, float progress, int width, int height) {
		g.drawImage(from, 0, 0, null);
		// With progress 0.5 and 400x300, the new picture is 200x150, drawn at (100, 75).
		int w = Math.round(width * progress);
		int h = Math.round(height * progress);
		// Nothing is drawn while the rounded size is still zero.
		if (w > 0 && h > 0) {
			g.drawImage(to, (width - w) / 2, (height - h) / 2, w, h, null);
		}
	}
}

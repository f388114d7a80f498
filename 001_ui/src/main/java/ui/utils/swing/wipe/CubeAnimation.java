package ui.utils.swing.wipe;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Turns the two components as two faces of a cube: the old one narrows to the left while the new
 * one widens from the right.
 */
public class CubeAnimation extends SnapshotAnimation {

	@Override
	protected void paintFrame(Graphics2D g, BufferedImage from, BufferedImage to, float progress, int width, int height) {
		// Split is where the old picture ends. With width 400 and progress 0.25, the old picture
		// is squeezed into 0..300 and the new one into 300..400.
		int split = Math.round(width * (1f - progress));
		// Zero-width draws are skipped, at the start and at the end.
		if (split > 0) {
			g.drawImage(from, 0, 0, split, height, null);
		}
		if (width - split > 0) {
			g.drawImage(to, split, 0, width - split, height, null);
		}
	}
}

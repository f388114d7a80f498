package ui.utils.swing.wipe;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Fades the old component out while the new one fades in.
 */
public class FadeAnimation extends SnapshotAnimation {

	@Override
	protected void paintFrame(Graphics2D g, BufferedImage from, BufferedImage to, float progress, int width, int height) {
		g.drawImage(from, 0, 0, null);
		// The alpha must lie in 0..1, and progress() caps it at 1. The composite affects only the
		// draw below.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, progress));
		g.drawImage(to, 0, 0, null);
	}
}

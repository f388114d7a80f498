package ui.utils.swing.wipe;

import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.image.BufferedImage;

/**
 * The new component shows through a circle that opens from the centre, like an iris.
 */
public class IrisAnimation extends SnapshotAnimation {

	@Override
	protected void paintFrame(Graphics2D g, BufferedImage from, BufferedImage to, float progress, int width, int height) {
		g.drawImage(from, 0, 0, null);
		// At the end the circle reaches the corners.
		double radius = Math.hypot(width / 2.0, height / 2.0) * progress;
		// At progress 1 the radius is half the diagonal, so a 400x300 area gives 250 and the
		// circle reaches the corners. The clip belongs to the copy of the graphics that
		// paintComponent disposes.
		g.setClip(new Ellipse2D.Double(width / 2.0 - radius, height / 2.0 - radius, 2 * radius, 2 * radius));
		g.drawImage(to, 0, 0, null);
	}
}

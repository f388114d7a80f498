package ui.utils.swing.draw;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;

/**
 * Draws the details of connection lines when a drawing is zoomed in enough: the line with a stroke
 * that grows with the zoom, and an arrow head at its end that shows which way it runs.
 */
public final class StrokeRenderer {

	/** The zoom below which no details are drawn (they would be smaller than a pixel). */
	private static final double MIN_ZOOM = 0.5;

	private StrokeRenderer() {
	}

	/** Draws the line from its first point to its second with an arrow head at the second. */
	public static void drawStroked(Graphics2D g, Line2D line, double zoom) {
		// Below MIN_ZOOM nothing is drawn, not even the plain line.
		if (g == null || line == null || zoom < MIN_ZOOM) {
			return;
		}
		Stroke old = g.getStroke();
		// The width follows the zoom but stays between 1 and 4: zoom 2.5 gives 2.5, zoom 10 gives
		// 4.
		float width = (float) Math.max(1.0, Math.min(4.0, zoom));
		g.setStroke(new BasicStroke(width, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		g.draw(line);
		double dx = line.getX2() - line.getX1();
		double dy = line.getY2() - line.getY1();
		double length = Math.hypot(dx, dy);
		// A line of zero length has no direction, so it gets no arrow head.
		if (length > 0) {
			// The head is at most a third of the line, else four stroke widths: width 2 on a
			// 30-long line gives 8.
			double size = Math.min(length / 3, 4.0 * width);
			double ux = dx / length;
			double uy = dy / length;
			Path2D head = new Path2D.Double();
			head.moveTo(line.getX2(), line.getY2());
			// Both back corners lie size back along the line and size/2 to either side of it.
			head.lineTo(line.getX2() - size * ux + size / 2 * uy, line.getY2() - size * uy - size / 2 * ux);
			head.lineTo(line.getX2() - size * ux - size / 2 * uy, line.getY2() - size * uy + size / 2 * ux);
			head.closePath();
			g.fill(head);
		}
		// The previous stroke is restored for later drawing on g.
		g.setStroke(old);
	}
}

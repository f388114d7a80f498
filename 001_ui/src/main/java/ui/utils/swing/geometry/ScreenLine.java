package ui.utils.swing.geometry;

/**
 * A line drawn on the screen between two points (a drag of the mouse). It can be carried on in
 * both directions to the edges of a window, to know how far a drag that way could go.
 */
public class ScreenLine {

	private final int x1;
	private final int y1;
	private final int x2;
	private final int y2;

	public ScreenLine(int x1, int y1, int x2, int y2) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}

	/** The length of the drawn line. */
	public double getLength() {
		return Math.hypot(x2 - x1, y2 - y1);
	}

	/**
	 * The length of the line carried on both ways to the edges of a window of that size (placed
	 * at 0, 0): the longest line in the window along the drawn one. A line of no length, or one
	 * that misses the window, gives the window's diagonal.
	 */
	public double getLength(int width, int height) {
		double dx = x2 - x1;
		double dy = y2 - y1;
		double diagonal = Math.hypot(width, height);
		if (dx == 0 && dy == 0) {
			return diagonal;
		}
		// The line is p(t) = p1 + t * d; find the range of t inside the window (Liang-Barsky).
		double tMin = Double.NEGATIVE_INFINITY;
		double tMax = Double.POSITIVE_INFINITY;
		// The four pairs are the left, right, top and bottom edges. A p of 0 means the line runs
		// parallel to that edge, and a negative q then puts it outside the window.
		double[] p = { -dx, dx, -dy, dy };
		double[] q = { x1, width - x1, y1, height - y1 };
		for (int i = 0; i < 4; i++) {
			if (p[i] == 0) {
				if (q[i] < 0) {
					return diagonal;
				}
				continue;
			}
			double t = q[i] / p[i];
			if (p[i] < 0) {
				tMin = Math.max(tMin, t);
			} else {
				tMax = Math.min(tMax, t);
			}
		}
		// The range of t is empty, so the carried-on line misses the window.
		if (tMax < tMin) {
			return diagonal;
		}
		// t counts in lengths of the drawn line. Example: (0,0)-(1,1) in a 100 by 100 window gives
		// t from 0 to 100, so 100 * sqrt(2), about 141.4.
		return (tMax - tMin) * Math.hypot(dx, dy);
	}

	public int getX1() {
		return x1;
	}

	public int getY1() {
		return y1;
	}

	public int getX2() {
		return x2;
	}

	public int getY2() {
		return y2;
	}
}

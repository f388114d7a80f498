package ui.utils.swing.geom;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Rectangles from two corners, rectangles snapped to a grid, and tests of points and areas
 * against a rectangle that may be missing (an object not drawn has no bounds).
 */
public class RectUtils {

	private RectUtils() {
	}

	/** The rectangle with the two points as opposite corners, in any order. */
	public static Rectangle fromCorners(Point a, Point b) {
		int x = Math.min(a.x, b.x);
		int y = Math.min(a.y, b.y);
		return new Rectangle(x, y, Math.abs(a.x - b.x), Math.abs(a.y - b.y));
	}

	/** Whether the rectangle holds the point (false without a rectangle). */
	public static boolean contains(Rectangle rect, int x, int y) {
		return rect != null && rect.contains(x, y);
	}

	/** Whether the rectangles overlap (false if either is missing). */
	public static boolean intersects(Rectangle rect, Rectangle other) {
		return rect != null && other != null && rect.intersects(other);
	}

	/**
	 * Moves the rectangle's edges out to the grid of the given size (so that it covers whole grid
	 * cells); with {@code grow}, an edge already on the grid moves out by one more cell.
	 */
	public static void snap(Rectangle rect, double grid, boolean grow) {
		// A grid of 0 or less would divide by zero or flip the edges, so the rectangle is left as
		// it is.
		if (grid <= 0) {
			return;
		}
		// Example, grid 10 and rect (12, 5, 10, 10): left 10, top 0, right 30, bottom 20, giving
		// (10, 0, 20, 20).
		double left = Math.floor(rect.x / grid) * grid;
		double top = Math.floor(rect.y / grid) * grid;
		double right = Math.ceil((rect.x + rect.width) / grid) * grid;
		double bottom = Math.ceil((rect.y + rect.height) / grid) * grid;
		if (grow) {
			// With grow, only edges that already lie on the grid move out. For x = 10 on a grid of
			// 10, left goes from 10 to 0.
			if (left == rect.x) {
				left -= grid;
			}
			if (top == rect.y) {
				top -= grid;
			}
			if (right == rect.x + rect.width) {
				right += grid;
			}
			if (bottom == rect.y + rect.height) {
				bottom += grid;
			}
		}
		// The edges are whole multiples of the grid, so for a whole grid size the casts lose
		// nothing.
		rect.setBounds((int) left, (int) top, (int) (right - left), (int) (bottom - top));
	}
}

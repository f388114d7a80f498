package ui.utils.swing.geom;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Rectangles from two corners, and rectangles snapped to a grid.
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

	/**
	 * Moves the rectangle's edges out to the grid of the given size (so that it covers whole grid
	 * cells); with {@code grow}, an edge already on the grid moves out by one more cell.
	 */
	public static void snap(Rectangle rect, double grid, boolean grow) {
		if (grid <= 0) {
			return;
		}
		double left = Math.floor(rect.x / grid) * grid;
		double top = Math.floor(rect.y / grid) * grid;
		double right = Math.ceil((rect.x + rect.width) / grid) * grid;
		double bottom = Math.ceil((rect.y + rect.height) / grid) * grid;
		if (grow) {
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
		rect.setBounds((int) left, (int) top, (int) (right - left), (int) (bottom - top));
	}
}

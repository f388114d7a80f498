package ui.utils.swing.graphics;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Collection;

/**
 * Rectangle tests and combinations.
 */
public class RectangleUtils {

	private RectangleUtils() {
	}

	/** The point lies in the rectangle, its right and bottom edges included. */
	public static boolean contains(Rectangle r, int x, int y) {
		return x >= r.x && y >= r.y && x <= r.x + r.width && y <= r.y + r.height;
	}

	public static Point getCenter(Rectangle r) {
		return new Point(r.x + r.width / 2, r.y + r.height / 2);
	}

	/** The smallest rectangle that holds all of them, or null for none. */
	public static Rectangle union(Collection<Rectangle> rectangles) {
		Rectangle union = null;
		for (Rectangle r : rectangles) {
			if (r == null) {
				continue;
			}
			union = union == null ? new Rectangle(r) : union.union(r);
		}
		return union;
	}
}

package ui.utils.swing.graphics;

import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Collection;

import ui.data.prefs.Corner;

/**
 * Rectangle tests and combinations.
 */
public class RectangleUtils {

	private RectangleUtils() {
	}

	/** The point lies in the rectangle, its right and bottom edges included. */
	public static boolean contains(Rectangle r, int x, int y) {
		// Unlike Rectangle.contains, this includes the right and bottom edges: (0, 0, 10, 10)
		// holds (10, 10).
		return x >= r.x && y >= r.y && x <= r.x + r.width && y <= r.y + r.height;
	}

	public static Point getCenter(Rectangle r) {
		// Integer halves round down: a width of 5 puts the centre 2 pixels from x.
		return new Point(r.x + r.width / 2, r.y + r.height / 2);
	}

	/** The smallest rectangle that holds all of them, or null for none. */
	public static Rectangle union(Collection<Rectangle> rectangles) {
		Rectangle union = null;
		// A null collection throws NullPointerException here, while GeometryUtils.union gives
		// null.
		for (Rectangle r : rectangles) {
			if (r == null) {
				continue;
			}
			union = union == null ? new Rectangle(r) : union.union(r);
		}
		return union;
	}

	/** The rectangle spanned by two points (its corners), whichever way they lie. */
	public static Rectangle getRectangle(Point p1, Point p2) {
		int x = Math.min(p1.x, p2.x);
		int y = Math.min(p1.y, p2.y);
		return new Rectangle(x, y, Math.abs(p2.x - p1.x), Math.abs(p2.y - p1.y));
	}

	/** The rectangle of one point: one pixel wide and high, so that it can overlap others. */
	public static Rectangle fromPoint(Point p) {
		// Rectangle.intersects is false for a rectangle of size 0, so the point gets a size of 1.
		return new Rectangle(p.x, p.y, 1, 1);
	}

	/**
	 * The corner that a drag from the start to the end point heads for: SE when it goes right and
	 * down (both included), NE right and up, SW left and down, NW left and up.
	 */
	public static Corner getCorner(Point start, Point end) {
		boolean east = end.x >= start.x;
		boolean south = end.y >= start.y;
		if (east) {
			return south ? Corner.SE : Corner.NE;
		}
		return south ? Corner.SW : Corner.NW;
	}

	/** The corner a drag from p1 to p2 heads for (see getCorner). */
	public static Corner fromCorners(Point p1, Point p2) {
		return getCorner(p1, p2);
	}

	/** The larger of the rectangle's width and height. */
	public static int getExtent(Rectangle r) {
		return Math.max(r.width, r.height);
	}

	/** The distance between two points, in whole pixels. */
	public static int getLength(Point p1, Point p2) {
		// Example: (0, 0) to (1, 1) is about 1.41 and gives 1.
		return (int) Math.round(p1.distance(p2));
	}

	/** The common part of two rectangles (empty, with a negative size, when they do not meet). */
	public static Rectangle intersect(Rectangle r1, Rectangle r2) {
		return r1.intersection(r2);
	}

	/** The two rectangles share at least one pixel. */
	public static boolean overlaps(Rectangle r1, Rectangle r2) {
		return r1 != null && r2 != null && r1.intersects(r2);
	}

	/** The width of the text in that font; 0 for null text. */
	public static int stringWidth(FontMetrics metrics, String text) {
		return text == null ? 0 : metrics.stringWidth(text);
	}

	/** The size of the zoom handles of an area that big: the length of its diagonal. */
	public static int computeHandleSize(int width, int height) {
		// Computed in double, so the squares of large sizes do not overflow int. Example: 3 and 4
		// give 5.
		return (int) Math.sqrt((double) width * width + (double) height * height);
	}
}

package ui.utils.swing.graphics;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Collection;

/**
 * Geometry of rectangles.
 */
public class GeometryUtils {

	private GeometryUtils() {
	}

	/** The smallest rectangle that holds all the rectangles; null when there are none. */
	public static Rectangle union(Collection<Rectangle> rectangles) {
		Rectangle union = null;
		if (rectangles != null) {
			for (Rectangle rectangle : rectangles) {
				if (rectangle != null) {
					// The first rectangle is copied, so the result is never one of the caller's
					// objects.
					union = union == null ? new Rectangle(rectangle) : union.union(rectangle);
				}
			}
		}
		return union;
	}

	/** The centre point of the rectangle. */
	public static Point center(Rectangle rectangle) {
		// Rounded to the nearest pixel: (0, 0, 3, 3) has its centre at 1.5 and gives (2, 2).
		return new Point((int) Math.round(rectangle.getCenterX()), (int) Math.round(rectangle.getCenterY()));
	}
}

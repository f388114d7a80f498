package ui.utils.swing.graphics;

import java.awt.Point;
import java.awt.Rectangle;

import ui.data.prefs.Corner;

/**
 * The geometry of a mouse drag from a start point to an end point.
 */
public class DragGeometry {

	private DragGeometry() {
	}

	/**
	 * The corner of the dragged box that the end point is at, seen from the start point: SE for a
	 * drag down and right (screen y grows downwards), NW for up and left, and so on.
	 */
	public static Corner getCorner(Point start, Point end) {
		// A drag without movement along an axis counts as east or south, so a plain click gives
		// SE.
		boolean east = end.x >= start.x;
		boolean south = end.y >= start.y;
		if (south) {
			return east ? Corner.SE : Corner.SW;
		}
		return east ? Corner.NE : Corner.NW;
	}

	/** The rectangle that the two points span, whichever way the drag went. */
	public static Rectangle boundingBox(Point start, Point end) {
		int x = Math.min(start.x, end.x);
		int y = Math.min(start.y, end.y);
		// A width or height is 0 when both points share that coordinate.
		return new Rectangle(x, y, Math.abs(end.x - start.x), Math.abs(end.y - start.y));
	}

	/** The rectangle that a drag from one point to the other spans, whichever way it went. */
	public static java.awt.Rectangle spanRect(java.awt.Point p1, java.awt.Point p2) {
		// Gives the same rectangle as boundingBox.
		int x = Math.min(p1.x, p2.x);
		int y = Math.min(p1.y, p2.y);
		return new java.awt.Rectangle(x, y, Math.abs(p2.x - p1.x), Math.abs(p2.y - p1.y));
	}
}

package ui.views.floorplan.portplace;

import java.awt.Point;

import ui.data.prefs.DataObject;

/**
 * An interaction of the floorplan editor that places objects with the mouse (ports on package
 * pins and sites, for one): it follows the presses and releases in document coordinates, says
 * where a drop is allowed, snaps points to its grid and names what it places.
 */
public interface InteractionHandler {

	/** The mouse was pressed at the point (document coordinates). */
	void onMousePressed(Point docPoint);

	/** The mouse was released at the point (document coordinates). */
	void onMouseReleased(Point docPoint);

	/** Whether what is dragged may be dropped at the point. */
	boolean canDropAt(Point docPoint);

	/** Whether the point may hold what is placed. */
	boolean isPointAllowed(Point docPoint);

	/** The editor gained (true) or lost the focus. */
	void onFocusChanged(boolean isOnFocus);

	/** The point snapped to the grid of the placement. */
	Point toGridPoint(Point docPoint);

	/** The object being placed, or null. */
	DataObject getPlacedObject();

	/** The name of the kind of object placed, for messages. */
	String getTypeName();
}

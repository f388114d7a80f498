package ui.views.fededitor;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;

import ui.data.prefs.DataObject;

/**
 * Where a device editor draws things: the device's bounds, the bounds of an object of the design
 * or the device, and the routes that pass a point or an area. A device editor's engine answers.
 */
public interface DeviceGeometry {

  /**
   * The whole device's bounds, in device units; EditorModel takes the larger of their width and
   * height as the device extent.
   */
  Rectangle getDeviceBounds();

  /** The bounds of the object, or null when it is not drawn. */
  Rectangle getBounds(DataObject object);

  /** The id of the route drawn at the point, or -1. */
  int getRouteIdAt(Point p);

  /** The ids of the routes drawn in the area. */
  ArrayList<Integer> getRouteIdsIn(Rectangle area);
}

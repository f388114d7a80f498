package ui.views.floorplan;

import java.awt.Rectangle;

import ui.data.prefs.DataObject;

/**
 * A saved view of the floorplan diagram: its name and the part of the device that it shows. Like a
 * timing path, it can be picked from a list to show in the floorplan.
 */
public class FloorplanDiagramView implements DataObject {

  private final String name;
  private final Rectangle area;
  private final double zoom;

  public FloorplanDiagramView(String name, Rectangle area, double zoom) {
    this.name = name;
    // A copy, so later changes to the caller's rectangle do not move the saved view.
    this.area = new Rectangle(area);
    this.zoom = zoom;
  }

  @Override
  public String getName() {
    return name;
  }

  /** The part of the device that the view shows, in device coordinates. */
  public Rectangle getArea() {
    // A copy again: a caller may change the result without changing the view.
    return new Rectangle(area);
  }

  public double getZoom() {
    return zoom;
  }

  @Override
  public String toString() {
    return name;
  }
}

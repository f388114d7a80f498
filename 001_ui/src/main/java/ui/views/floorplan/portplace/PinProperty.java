package ui.views.floorplan.portplace;

import java.awt.Rectangle;
import java.util.Comparator;
import java.util.Map;

import ui.data.device.site.DeviceSite;

/**
 * Orders the sites that ports can be placed on as the placer fills them: by the position of their
 * bounds, row by row from the top, and left to right within a row. Sites without bounds come last.
 */
class PinProperty implements Comparator<DeviceSite> {

  final PortPlacer placer;
  private final Map<DeviceSite, Rectangle> bounds;

  PinProperty(PortPlacer placer, Map<DeviceSite, Rectangle> bounds) {
    this.placer = placer;
    this.bounds = bounds;
  }

  @Override
  public int compare(DeviceSite a, DeviceSite b) {
    Rectangle ra = bounds.get(a);
    Rectangle rb = bounds.get(b);
    if (ra == null || rb == null) {
      // A site without bounds sorts after one with bounds; two without are equal.
      return (ra == null) ? ((rb == null) ? 0 : 1) : -1;
    }
    // Smaller y first: screen coordinates grow downward, so the top row leads. E.g. (x=5, y=0)
    // comes before (x=0, y=10).
    if (ra.y != rb.y) {
      return Integer.compare(ra.y, rb.y);
    }
    return Integer.compare(ra.x, rb.x);
  }
}

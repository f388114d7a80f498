package ui.views.fed.model;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import ui.data.device.cells.DeviceCell;
import ui.data.device.model.DeviceModel;
import ui.data.device.packaging.PackagePin;
import ui.data.device.partition.PartitionPin;
import ui.data.device.site.DeviceSite;
import ui.data.device.site.Site;
import ui.data.signal.PortSignal;
import ui.data.fed.RouteApi;
import ui.views.fed.engine.FedEngine;
import ui.views.fededitor.EditorDesign;
import ui.views.fededitor.EditorModel;

/**
 * The view model of a device editor of a floorplan: what the editor shows of one device layer,
 * with or without the routing resources, and the engine that draws that layer. A design keeps
 * one model of each kind; the editors that show the same kind share it.
 */
public class FedModel extends EditorModel {

  private final EditorDesign design;
  private final DeviceModel device;
  private final int layer;
  /** Draws every detail whatever the scale (set for exports and small designs). */
  public boolean alwaysDetailed = false;
  /** Shows the slots of the sites (where cells can be placed in a site). */
  public boolean slotsVisible = false;
  private FedEngine engine;

  private FedModel(EditorDesign design, DeviceModel device, int layer, boolean routingResourcesShown) {
    super(null, routingResourcesShown);
    this.design = design;
    this.device = device;
    this.layer = layer;
  }

  /**
   * A model of a layer of the design's device.
   *
   * @param routingResourcesShown whether the model shows the routing resources
   */
  public static FedModel create(EditorDesign design, DeviceModel device, int layer, boolean routingResourcesShown) {
    return new FedModel(design, device, layer, routingResourcesShown);
  }

  public EditorDesign getDesign() {
    return design;
  }

  public DeviceModel getDevice() {
    return device;
  }

  public int getLayer() {
    return layer;
  }

  public void setRouteApi(RouteApi routeApi) {
    this.routeApi = routeApi;
  }

  /** The engine that draws the model's layer; it also answers the model's geometry. */
  public FedEngine getEngine() {
    return engine;
  }

  public void setEngine(FedEngine engine) {
    this.engine = engine;
    // The engine is handed to setGeometry as well, so the model's geometry follows the engine that
    // is set.
    setGeometry(engine);
  }

  // ---------------------------------------------------------------------------------------------
  // places of sites, slots and ports (answered by the engine, which knows where the sites are)

  /** The tile under the device point, or null. */
  public PartitionPin findPartitionPin(Point devicePoint) {
    return (engine == null || devicePoint == null) ? null : engine.getTileAt(devicePoint);
  }

  /** The bounds of the site, or null when the engine does not draw it. */
  public Rectangle getSiteBounds(DeviceSite site) {
    return (engine == null || site == null) ? null : engine.getSiteBounds(site);
  }

  /**
   * The side of the square that marks a slot of a site (where one cell is placed): half the snap
   * grid of the engine.
   */
  public int getSlotSize() {
    // With no engine the grid falls back to half the tile size. The slot is half the grid and
    // never below 1: a snap grid of 8 gives 4, and a grid of 1 gives 1.
    int grid = (engine == null) ? FedEngine.TILE_SIZE / 2 : engine.state.geometry.snapGrid;
    return Math.max(1, grid / 2);
  }

  /** Whether the cell has a place of its own in its site: the site is drawn and the cell has a slot. */
  public boolean hasBounds(DeviceCell cell) {
    return cell != null && cell.getSlot() != null && getSiteBounds(cell.getSite()) != null;
  }

  /**
   * The place of the cell in its site: the slots of a site are squares in a row from the site's
   * top left corner, in the order of the cells; null when the cell has no place.
   */
  public Rectangle getBounds(DeviceCell cell) {
    if (!hasBounds(cell)) {
      return null;
    }
    Rectangle site = getSiteBounds(cell.getSite());
    // The slot is capped by the site's shorter side (at least 1), so it never exceeds a small
    // site.
    int size = Math.min(getSlotSize(), Math.max(1, Math.min(site.width, site.height)));
    // Slots fill a row and then wrap. For a site 20 wide with slots of 4 there are 5 per row, and
    // order 7 goes to column 2, row 1, at (x+8, y+4).
    int perRow = Math.max(1, site.width / size);
    // A negative order is treated as the first slot.
    int order = Math.max(0, cell.getOrder());
    return new Rectangle(site.x + (order % perRow) * size, site.y + (order / perRow) * size, size, size);
  }

  /**
   * The bounds of the site of the package pin that the port is placed on, or null when the port
   * is not placed or its site is not drawn. With whole set, only a site drawn in full counts.
   */
  public Rectangle getPortBounds(PortSignal port, boolean whole) {
    if (engine == null || port == null) {
      return null;
    }
    PackagePin pin = port.getPackagePin();
    Site site = (pin == null) ? null : pin.getSite();
    if (site == null) {
      return null;
    }
    Rectangle device = engine.getDeviceBounds();
    // The pin's site and the engine's sites are different types, so they are matched by handle,
    // searching every site that touches the device bounds.
    for (DeviceSite candidate : engine.getSitesIn(device, false)) {
      if (candidate.getHandle() == site.getHandle()) {
        Rectangle bounds = engine.getSiteBounds(candidate);
        // With whole set, a site partly outside the device gives null rather than its bounds.
        if (bounds != null && whole && !device.contains(bounds)) {
          return null;
        }
        return bounds;
      }
    }
    return null;
  }

  /** The sites that lie wholly in the area, each with its bounds. */
  public HashMap<DeviceSite, Rectangle> getSiteBoundsIn(Rectangle area) {
    HashMap<DeviceSite, Rectangle> found = new HashMap<DeviceSite, Rectangle>();
    if (engine == null || area == null) {
      return found;
    }
    for (DeviceSite site : engine.getSitesIn(area, true)) {
      found.put(site, engine.getSiteBounds(site));
    }
    return found;
  }

  /**
   * The sites of the area whose slots are drawn (the I/O and pad sites, where ports go).
   *
   * @param whole only sites wholly inside the area
   */
  public ArrayList<DeviceSite> findSlotSites(Rectangle area, boolean whole) {
    ArrayList<DeviceSite> found = new ArrayList<DeviceSite>();
    if (engine == null || area == null) {
      return found;
    }
    for (DeviceSite site : engine.getSitesIn(area, whole)) {
      if (site.isIoSite() || site.isPadSite()) {
        found.add(site);
      }
    }
    return found;
  }

  /**
   * The sites of the area, nearest first to the point (by the centres of their bounds).
   *
   * @param whole only sites wholly inside the area
   */
  public ArrayList<DeviceSite> findSitesNear(Rectangle area, final Point p, boolean whole) {
    ArrayList<DeviceSite> found = new ArrayList<DeviceSite>();
    if (engine == null || area == null) {
      return found;
    }
    found.addAll(engine.getSitesIn(area, whole));
    // Without a point the sites keep the engine's order.
    if (p != null) {
      Collections.sort(found, new Comparator<DeviceSite>() {
        @Override
        public int compare(DeviceSite a, DeviceSite b) {
          return Double.compare(distance(a), distance(b));
        }

        private double distance(DeviceSite site) {
          Rectangle r = engine.getSiteBounds(site);
          // Sites without bounds sort last. The squared distance gives the same order as the
          // distance without a square root.
          return (r == null) ? Double.MAX_VALUE : p.distanceSq(r.getCenterX(), r.getCenterY());
        }
      });
    }
    return found;
  }
}

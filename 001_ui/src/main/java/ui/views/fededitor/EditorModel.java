package ui.views.fededitor;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;

import ui.data.fed.RouteApi;
import ui.data.prefs.DataObject;
import ui.frmwork.Preferences;

/**
 * What a device editor shows at its current scale: which layers of the device (sites, tiles,
 * pins, clock regions, I/O banks, routing wires, nodes, pips, arcs) are drawn, how much of the
 * device shows, and what the design's routing holds. The editor sets the flags before each render
 * from the layer settings (kept in the preferences) and from the scale; the renderers read them.
 */
public class EditorModel {

  /** Preference keys of the layer settings of device views. */
  public static final String SITES = "FED_SHOW_SITES";
  /**
   * Each key is read with its own default in the is...Visible methods below.
   */
  public static final String SITE_LABELS = "FED_SHOW_SITE_LABELS";
  public static final String TILES = "FED_SHOW_TILES";
  public static final String TILE_LABELS = "FED_SHOW_TILE_LABELS";
  public static final String PINS = "FED_SHOW_PINS";
  public static final String PIN_LABELS = "FED_SHOW_PIN_LABELS";
  public static final String CLOCK_REGIONS = "FED_SHOW_CLOCK_REGIONS";
  public static final String IO_BANKS = "FED_SHOW_IO_BANKS";
  public static final String WIRES = "FED_SHOW_WIRES";
  public static final String NODES = "FED_SHOW_NODES";
  public static final String PIPS = "FED_SHOW_PIPS";
  public static final String ARCS = "FED_SHOW_ARCS";
  public static final String ROUTING_RESOURCES = "FED_SHOW_ROUTING_RESOURCES";

  // layers drawn
  public boolean showBase = true;
  public boolean showSites;
  public boolean showSiteLabels;
  public boolean showTiles;
  public boolean showTileLabels;
  public boolean showPins;
  public boolean showPinLabels;
  public boolean showClockRegions;
  public boolean showIoBanks;
  public boolean showWires;
  public boolean showNodes;
  public boolean showPips;
  public boolean showArcs;
  public boolean overlayShown;
  public boolean routeHighlight;
  public boolean conflictColorEnabled;
  public boolean coarseTiles;

  // how much of the device shows
  public boolean routingResourcesShown;
  public boolean fullView;
  public boolean quasiFullView;
  public boolean vdQuasiFullView;
  public boolean tileSizeOfDot;
  public boolean detailMode;
  /** Device area on screen, in snap-grid cells. */
  public long viewFactor;
  public int viewLevel;
  /** Device units per screen pixel. */
  public double onePixel = 1.0;
  public double minScaleFactor = 1.0;

  // the design's routing
  public boolean routesLoaded;
  public long netCount;
  public int cellCount;
  public boolean hasFullyRoutedNets;
  public boolean hasUnroutedNets;
  public boolean hasPartiallyRoutedNets;
  public boolean fullyRoutedVisible;
  public boolean unroutedVisible;
  public boolean partiallyRoutedVisible;

  /** The routing of the design that the counts come from. */
  protected RouteApi routeApi;
  /** Where the objects of the design are drawn, and which routes pass where. */
  protected DeviceGeometry geometry;

  private final Preferences preferences = Preferences.getInstance();

  public EditorModel(RouteApi routeApi, boolean routingResourcesShown) {
    this.routeApi = routeApi;
    this.routingResourcesShown = routingResourcesShown;
  }

  public void setGeometry(DeviceGeometry geometry) {
    this.geometry = geometry;
  }

  // ---------------------------------------------------------------------------------------------
  // layer settings

  private boolean isOn(String key, boolean byDefault) {
    return preferences.getBooleanPreference(key, byDefault);
  }

  /** Turns a layer setting on or off. */
  public void setLayerVisible(String key, boolean visible) {
    // Writes only the preference; the show flags change when the editor next sets them from the
    // settings.
    preferences.setBooleanPreference(key, visible);
  }

  /**
   * By default sites, clock regions, I/O banks, wires and nodes show; labels, tiles, pins, pips
   * and arcs do not.
   */
  public boolean isSitesVisible() {
    return isOn(SITES, true);
  }

  public boolean isSiteLabelsVisible() {
    return isOn(SITE_LABELS, false);
  }

  public boolean isTilesVisible() {
    return isOn(TILES, false);
  }

  public boolean isTileLabelsVisible() {
    return isOn(TILE_LABELS, false);
  }

  public boolean isPinsVisible() {
    return isOn(PINS, false);
  }

  public boolean isPinLabelsVisible() {
    return isOn(PIN_LABELS, false);
  }

  public boolean isClockRegionsVisible() {
    return isOn(CLOCK_REGIONS, true);
  }

  public boolean isIoBanksVisible() {
    return isOn(IO_BANKS, true);
  }

  public boolean isWiresVisible() {
    return isOn(WIRES, true);
  }

  public boolean isNodesVisible() {
    return isOn(NODES, true);
  }

  public boolean isPipsVisible() {
    return isOn(PIPS, false);
  }

  public boolean isArcsVisible() {
    return isOn(ARCS, false);
  }

  public boolean isRoutingResourcesShown() {
    // With no stored setting, the flag given at construction decides.
    return isOn(ROUTING_RESOURCES, routingResourcesShown);
  }

  // ---------------------------------------------------------------------------------------------
  // routing counts

  public long getNetCount() {
    // With no routing, the count is 0 and the has-nets checks are false, so the model can be used
    // before routes load.
    return (routeApi == null) ? 0L : routeApi.getNumNets();
  }

  public boolean hasFullyRoutedLayerNets() {
    return routeApi != null && routeApi.hasFullyRoutedLayerNets();
  }

  public boolean hasUnroutedLayerNets() {
    return routeApi != null && routeApi.hasUnroutedLayerNets();
  }

  public boolean hasPartiallyRoutedLayerNets() {
    return routeApi != null && routeApi.hasPartiallyRoutedLayerNets();
  }

  // ---------------------------------------------------------------------------------------------
  // geometry

  /** The larger side of the device, in device units. */
  public int getDeviceExtent() {
    // With no geometry the extent is 0; bounds of 800 by 1200 give 1200.
    if (geometry == null) {
      return 0;
    }
    Rectangle bounds = geometry.getDeviceBounds();
    return Math.max(bounds.width, bounds.height);
  }

  /** The union of the bounds of the objects, or null when none of them is drawn. */
  public Rectangle getBounds(Collection<? extends DataObject> objects) {
    if (geometry == null) {
      return null;
    }
    // Starts as null, so an empty collection, or one in which no object is drawn, gives null
    // rather than an empty rectangle.
    Rectangle union = null;
    for (DataObject object : objects) {
      Rectangle bounds = geometry.getBounds(object);
      if (bounds != null) {
        // The first bounds are copied, and union returns a new rectangle, so the geometry's
        // rectangles are never changed here.
        union = (union == null) ? new Rectangle(bounds) : union.union(bounds);
      }
    }
    return union;
  }

  /** The id of the route drawn at the device point, or -1. */
  public Integer getRouteIdAt(Point p) {
    // Without geometry the answer is -1, the same as no route at the point.
    return (geometry == null) ? -1 : geometry.getRouteIdAt(p);
  }

  /** The ids of the routes drawn in the device area. */
  public ArrayList<Integer> getRouteIdsIn(Rectangle area) {
    // Without geometry the result is a new empty list, never null.
    return (geometry == null) ? new ArrayList<Integer>() : geometry.getRouteIdsIn(area);
  }
}

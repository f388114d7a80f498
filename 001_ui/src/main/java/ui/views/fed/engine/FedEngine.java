package ui.views.fed.engine;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import ui.data.netlist.Net;
import ui.data.device.Device;
import ui.data.device.clock.ClockRegion;
import ui.data.device.model.DeviceResources;
import ui.data.device.partition.PartitionPin;
import ui.data.device.routing.RouteNode;
import ui.data.device.site.DeviceSite;
import ui.data.device.site.Site;
import ui.data.device.site.SiteType;
import ui.data.device.site.SiteRecord;
import ui.data.device.tile.Tile;
import ui.data.fed.route.RouteSet;
import ui.data.prefs.DataObject;
import ui.views.fed.model.FedModel;
import ui.views.fededitor.DeviceGeometry;
import ui.views.fededitor.FedEditor;

/**
 * The engine of a device editor: it lays one layer of the design's device out in device
 * coordinates (the clock regions of the device at their tile coordinates, each tile a square of
 * {@link #TILE_SIZE} units), hands out the tiles and sites of an area, draws the loaded routes of
 * the design, and keeps the state of a render (the tile and node under the mouse, the device's
 * geometry). One engine serves every editor of the same layer, with or without routing
 * resources; its editors attach to it while they paint.
 */
public class FedEngine implements DeviceGeometry {

  /** The side of one tile, in device units. */
  public static final int TILE_SIZE = 100;

  /** The state of a render: what the mouse is over, and the device's geometry. */
  public static final class EngineState {
    /** The tile under the mouse during a pick, or null. */
    public PartitionPin hoverTile;
    /** The routing node under the mouse during a pick, or null. */
    public RouteNode hoverNode;
    public final Geometry geometry = new Geometry();

    /** Forgets what the mouse was over. */
    public void reset() {
      hoverTile = null;
      hoverNode = null;
      // Also drops the graphics of an export, so a later render does not draw into it.
      geometry.graphics = null;
    }
  }

  /** The device's geometry, and the graphics that an export renders into. */
  public static final class Geometry {
    /** The device's bounds, in device units. */
    public Rectangle bounds = new Rectangle(0, 0, TILE_SIZE, TILE_SIZE);
    /** The grid that dragged objects snap to; -1 when the editor's default applies. */
    public int snapGrid = TILE_SIZE / 2;
    /** The graphics of an export, set while one renders. */
    public Graphics2D graphics;
    /** The area that the last render covered. */
    Rectangle viewable = new Rectangle();

    /** Whether most of the device shows: the area shown covers at least half of it. */
    public boolean isQuasiFull() {
      // viewable starts empty, so this is false until a render has set the area.
      Rectangle shown = viewable.intersection(bounds);
      if (shown.isEmpty()) {
        return false;
      }
      // Uses long so that the area products cannot overflow int. The factor 2 means at least half:
      // 100x50 shown of a 100x100 device gives 5000 * 2 >= 10000, true.
      return (long) shown.width * shown.height * 2 >= (long) bounds.width * bounds.height;
    }
  }

  /** The tiles handed out, by their position, so that each tile is one object. */
  public final class TileCache {
    /**
     * Both maps change together in tileAt and clearCache, so a pin handed out always maps back to
     * its own position.
     */
    private final Map<Point, PartitionPin> tiles = new HashMap<>();
    private final Map<PartitionPin, Point> positions = new HashMap<>();

    PartitionPin tileAt(int column, int row) {
      Point key = new Point(column, row);
      PartitionPin pin = tiles.get(key);
      // Null tiles, and positions the resources do not know, are not cached and are asked for
      // again on each call. After cleanup the resources are null and every lookup gives null.
      if (pin == null && resources != null) {
        Tile tile = resources.getTile(column, row);
        if (tile != null && !tile.isNullTile()) {
          pin = new PartitionPin(tile.getHandle());
          tiles.put(key, pin);
          positions.put(pin, key);
        }
      }
      return pin;
    }

    Point positionOf(PartitionPin pin) {
      Point p = positions.get(pin);
      // A pin this cache did not hand out falls back to its own column and row indexes.
      return (p != null) ? p : new Point(pin.getColumnIndex(), pin.getRowIndex());
    }

    public void clearCache() {
      tiles.clear();
      positions.clear();
    }
  }

  private final FedModel model;
  private final int layerIndex;
  private final File file;
  private final EngineOptions options;
  /** Whether the engine loads the routing resources with the device. */
  public final boolean withRoutes;
  public final EngineState state = new EngineState();
  public final TileCache tileCache = new TileCache();
  /** The routes that the engine draws. */
  public final RouteData routeData;
  /** Which of the routes it draws. */
  public final RouteFilter routeFilter = new RouteFilter();

  private DeviceResources resources;
  private final Map<ClockRegion, Rectangle> regions = new LinkedHashMap<>();
  private final Map<DeviceSite, Rectangle> sites = new LinkedHashMap<>();
  /** The types of the sites that the engine drew, as their device resources gave them. */
  private final Map<Site, SiteType> siteTypes = new HashMap<>();
  private final Map<DeviceSite, SiteRecord> backdrops = new HashMap<>();
  private final List<FedEditor> listeners = new CopyOnWriteArrayList<>();
  private final Set<Integer> selectedRoutes = new HashSet<>();
  private boolean loaded = false;
  private boolean processing = false;
  private long viewFactor;
  private int viewLevel;
  private FedEditor attached;

  /**
   * Loads a layer of the device.
   *
   * @param editor     the editor that asks for the engine; it listens to it
   * @param model      the view model that the engine draws for
   * @param layer      the index of the device layer
   * @param file       the file of the layer's device data, or null
   * @param options    how to load and draw
   * @param withRoutes whether to load the routing resources
   */
  public FedEngine(FedEditor editor, FedModel model, int layer, File file, EngineOptions options, boolean withRoutes) {
    this(editor, editor.getResourceHandle(), model, layer, file, options, withRoutes);
  }

  /** Loads a layer of the device from the resources that the engine cache acquired. */
  public static FedEngine load(FedEditor editor, DeviceResources resources, FedModel model, int layer, File file,
      EngineOptions options, boolean withRoutes) {
    return new FedEngine(editor, resources, model, layer, file, options, withRoutes);
  }

  private FedEngine(FedEditor editor, DeviceResources resources, FedModel model, int layer, File file,
      EngineOptions options, boolean withRoutes) {
    this.model = model;
    this.layerIndex = layer;
    this.file = file;
    this.options = options;
    this.withRoutes = withRoutes;
    this.resources = resources;
    this.routeData = new RouteData(editor.routeApi);
    // The editor becomes the first listener before loading, so reload can lay the device out again
    // through it.
    if (editor != null) {
      listeners.add(editor);
    }
    load(editor);
    if (model != null) {
      model.setEngine(this);
    }
  }

  /** Lays the device out from its clock regions, with its sites. */
  private void load(FedEditor editor) {
    // siteTypes and backdrops survive a reload; only cleanup empties them.
    regions.clear();
    sites.clear();
    tileCache.clearCache();
    Device device = (editor != null && editor.context.getPart() != null) ? editor.context.getPart().getDevice() : null;
    int maxColumn = 0;
    int maxRow = 0;
    if (device != null) {
      for (ClockRegion region : device.getClockRegions()) {
        // the site rows of the region, whichever way its data counts them
        int left = Math.min(parse(region.getLeftX()), parse(region.getRightX()));
        int top = Math.min(parse(region.getTopY()), parse(region.getBottomY()));
        int right = Math.max(parse(region.getLeftX()), parse(region.getRightX()));
        int bottom = Math.max(parse(region.getTopY()), parse(region.getBottomY()));
        regions.put(region, new Rectangle(left * TILE_SIZE, top * TILE_SIZE, (right - left + 1) * TILE_SIZE,
            (bottom - top + 1) * TILE_SIZE));
        maxColumn = Math.max(maxColumn, right);
        maxRow = Math.max(maxRow, bottom);
      }
      // each site of the device at its column and row (a name ending in XnYm)
      for (DeviceSite site : device.getSites()) {
        // Only names ending in digits after X and Y get a place: a name ending in X3Y7 gets (300,
        // 700, 100, 100). Any other site has no bounds and is never found by getSitesIn.
        java.util.regex.Matcher xy = java.util.regex.Pattern.compile("X(\\d+)Y(\\d+)$").matcher(String.valueOf(site.getName()));
        if (xy.find()) {
          putSite(site, new Rectangle(Integer.parseInt(xy.group(1)) * TILE_SIZE, Integer.parseInt(xy.group(2)) * TILE_SIZE, TILE_SIZE, TILE_SIZE));
        }
      }
    }
    // The largest column and row are inclusive, hence the +1. With no device or no regions, the
    // bounds are one tile, 100 by 100.
    state.geometry.bounds = new Rectangle(0, 0, (maxColumn + 1) * TILE_SIZE, (maxRow + 1) * TILE_SIZE);
    loaded = true;
  }

  private static int parse(String coordinate) {
    try {
      // A null or non-numeric coordinate counts as 0, the device's first row or column.
      return (coordinate == null) ? 0 : Integer.parseInt(coordinate.trim());
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  // ---------------------------------------------------------------------------------------------
  // life

  public boolean isLoaded() {
    return loaded;
  }

  /** Lays the device out again. */
  public void reload() {
    // Prefers the attached editor, then the first listener. With neither, the layout becomes empty
    // with one-tile bounds.
    load(attached != null ? attached : (listeners.isEmpty() ? null : listeners.get(0)));
  }

  public int getLayerIndex() {
    return layerIndex;
  }

  public File getFile() {
    return file;
  }

  /** The device resources that the engine loaded from. */
  public DeviceResources getResource() {
    return resources;
  }

  public void addListener(FedEditor editor) {
    // attach calls this at every paint, so the check keeps an editor from being listed twice.
    if (!listeners.contains(editor)) {
      listeners.add(editor);
    }
  }

  public void removeListener(FedEditor editor) {
    listeners.remove(editor);
    // The detached editor stops being the attached one, so updateSite and beginRender no longer
    // reach it.
    if (attached == editor) {
      attached = null;
    }
  }

  /** The editor that paints with the engine now. */
  public void attach(FedEditor editor) {
    attached = editor;
    addListener(editor);
  }

  /** Takes the editor's model and options before a render or a pick. */
  public void update(FedEditor editor, FedModel model, EngineOptions options) {
    attach(editor);
    // The model is rebound only when it points to another engine.
    if (model != null && model.getEngine() != this) {
      model.setEngine(this);
    }
  }

  /** Starts a render: the area that it covers is the attached editor's. */
  public void beginRender() {
    if (attached != null) {
      // With no editor attached, the area of the previous render stays.
      state.geometry.viewable = attached.getViewableArea();
    }
    processing = true;
  }

  /** Ends any render or pick in progress. */
  public void resetProcessing() {
    processing = false;
  }

  public boolean isProcessing() {
    return processing;
  }

  public void setViewFactor(long viewFactor) {
    this.viewFactor = viewFactor;
  }

  public void setViewLevel(int viewLevel) {
    this.viewLevel = viewLevel;
  }

  /** Lets go of what the engine loaded. */
  public void cleanup() {
    regions.clear();
    sites.clear();
    siteTypes.clear();
    backdrops.clear();
    tileCache.clearCache();
    routeData.resetRoutes();
    listeners.clear();
    attached = null;
    resources = null;
    loaded = false;
  }

  // ---------------------------------------------------------------------------------------------
  // geometry

  @Override
  public Rectangle getDeviceBounds() {
    // Returns a copy, so callers cannot move the engine's bounds.
    return new Rectangle(state.geometry.bounds);
  }

  public Map<ClockRegion, Rectangle> getRegions() {
    return regions;
  }

  public boolean containsPoint(Point p) {
    return state.geometry.bounds.contains(p);
  }

  public boolean containsRect(Rectangle r) {
    return state.geometry.bounds.contains(r);
  }

  /** Whether the view shows so much of the device that the device is drawn as a whole. */
  public boolean isVdQuasiFull(Rectangle viewBounds) {
    if (viewBounds == null) {
      return true;
    }
    Rectangle shown = viewBounds.intersection(state.geometry.bounds);
    // A null view counts as full. Otherwise at least a quarter of the device must show: 50x50
    // shown of 100x100 gives 2500 * 4 >= 10000.
    return !shown.isEmpty() && (long) shown.width * shown.height * 4 >= (long) state.geometry.bounds.width
        * state.geometry.bounds.height;
  }

  /** Whether a tile is drawn no larger than a dot: the view shows more tiles than pixels. */
  public boolean isTileSizeOfDot() {
    // Compares the view factor with the device's tile count: a 200-by-100-tile device has 20000
    // tiles, so this is true at level 0 once viewFactor exceeds 5000.
    return viewFactor > 0 && viewLevel == 0 && viewFactor * 4 > (long) state.geometry.bounds.width
        * state.geometry.bounds.height / ((long) TILE_SIZE * TILE_SIZE);
  }

  /** Whether drawing the routes is cheap: few routes are loaded. */
  public boolean isRoutingCheap() {
    // Strictly fewer than 1000 routes.
    return routeData.size() < 1000;
  }

  /** The most objects that the engine draws in detail. */
  public long getLimits() {
    // Fast mode draws a quarter as many in detail: 50000 becomes 12500.
    return options.fastMode ? options.maxDetailObjects / 4 : options.maxDetailObjects;
  }

  /** The tile whose area holds the point, or null. */
  public PartitionPin getTileAt(Point p) {
    if (!containsPoint(p)) {
      return null;
    }
    // Points outside the bounds are refused above, so the division only sees non-negative
    // coordinates: (250, 130) is column 2, row 1.
    return tileCache.tileAt(p.x / TILE_SIZE, p.y / TILE_SIZE);
  }

  /** The tiles of the area. */
  public Collection<PartitionPin> getPinsIn(Rectangle area) {
    Rectangle shown = area.intersection(state.geometry.bounds);
    List<PartitionPin> pins = new ArrayList<>();
    if (shown.isEmpty()) {
      return pins;
    }
    // The last column and row use the last unit inside the area, so an edge exactly on a tile
    // boundary takes no extra tile: x 0, width 200 covers columns 0 and 1.
    for (int column = shown.x / TILE_SIZE; column <= (shown.x + shown.width - 1) / TILE_SIZE; column++) {
      for (int row = shown.y / TILE_SIZE; row <= (shown.y + shown.height - 1) / TILE_SIZE; row++) {
        PartitionPin pin = tileCache.tileAt(column, row);
        if (pin != null) {
          pins.add(pin);
        }
      }
    }
    return pins;
  }

  /** Every tile that the engine handed out. */
  public Collection<PartitionPin> getPartitionPins() {
    // Only the tiles handed out so far, not the whole device; prepareTiles and getPinsIn fill the
    // cache.
    return new ArrayList<>(tileCache.positions.keySet());
  }

  public Rectangle getPinBounds(PartitionPin pin) {
    Point p = tileCache.positionOf(pin);
    return new Rectangle(p.x * TILE_SIZE, p.y * TILE_SIZE, TILE_SIZE, TILE_SIZE);
  }

  /** Places a site of the device at a device area (the engine knows no site's place by itself). */
  public void putSite(DeviceSite site, Rectangle bounds) {
    // Kept as a copy, so the caller's rectangle can change afterwards without moving the site.
    sites.put(site, new Rectangle(bounds));
  }

  public boolean hasSite(DeviceSite site) {
    return sites.containsKey(site);
  }

  /** The type of the site as the engine draws it (read once from the site and kept). */
  public synchronized SiteType getSiteType(Site site) {
    SiteType type = siteTypes.get(site);
    if (type == null) {
      type = site.getSiteType();
      siteTypes.put(site, type);
    }
    return type;
  }

  public Rectangle getSiteBounds(DeviceSite site) {
    Rectangle bounds = sites.get(site);
    return (bounds == null) ? null : new Rectangle(bounds);
  }

  /**
   * The sites of the area.
   *
   * @param whole only sites wholly inside the area
   */
  public ArrayList<DeviceSite> getSitesIn(Rectangle area, boolean whole) {
    ArrayList<DeviceSite> found = new ArrayList<>();
    for (Map.Entry<DeviceSite, Rectangle> entry : sites.entrySet()) {
      if (whole ? area.contains(entry.getValue()) : area.intersects(entry.getValue())) {
        found.add(entry.getKey());
      }
    }
    return found;
  }

  /** The site's placed objects changed: keeps its record for its backdrop. */
  public void updateBackdrop(DeviceSite site, SiteRecord record) {
    // A null record drops the site's backdrop.
    if (record == null) {
      backdrops.remove(site);
    } else {
      backdrops.put(site, record);
    }
  }

  /** A site was loaded or changed: keeps its record and repaints it. */
  public void updateSite(DeviceSite site, SiteRecord record) {
    updateBackdrop(site, record);
    if (attached != null) {
      attached.getSiteTable().put(record);
      Rectangle bounds = getSiteBounds(site);
      if (bounds != null) {
        attached.requestRepaint(bounds);
      }
    }
  }

  public SiteRecord getBackdrop(DeviceSite site) {
    return backdrops.get(site);
  }

  @Override
  public Rectangle getBounds(DataObject object) {
    if (object instanceof PartitionPin) {
      return getPinBounds((PartitionPin) object);
    }
    if (object instanceof DeviceSite) {
      return getSiteBounds((DeviceSite) object);
    }
    if (object instanceof ClockRegion) {
      Rectangle bounds = regions.get(object);
      return (bounds == null) ? null : new Rectangle(bounds);
    }
    return null;
  }

  // ---------------------------------------------------------------------------------------------
  // routes

  /** Reads the tiles of the area that the attached editor shows, before it renders or picks. */
  public void prepareTiles() {
    if (attached != null) {
      // The result is dropped; the call only fills the tile cache for the area shown.
      getPinsIn(attached.getViewableArea());
    }
  }

  /** Restricts the routes drawn to those that the routing filter accepts. */
  public void prepareRoutes() {
    Set<Integer> accepted = new HashSet<>();
    for (Integer id : routeData.getRouteIds()) {
      if (routeFilter.accepts(id)) {
        accepted.add(id);
      }
    }
    // The visible set is rebuilt from the filter each time, so routes it no longer accepts drop
    // out.
    routeData.setVisibleRoutes(accepted);
  }

  /** The ids of the routes loaded. */
  public Collection<Integer> getLoadedRoutes() {
    return routeData.getRouteIds();
  }

  /** The ids of the routes of the selected nets. */
  public ArrayList<Integer> getSelectedRouteIds() {
    return new ArrayList<>(selectedRoutes);
  }

  public void setSelectedRouteIds(Collection<Integer> ids) {
    selectedRoutes.clear();
    selectedRoutes.addAll(ids);
  }

  /** Forgets the routes of the selection. */
  public void resetSelection() {
    selectedRoutes.clear();
  }

  /**
   * Draws the routes of the route set: the device area that they cover, in the graphics' colour.
   *
   * @param layers draws with the layered style (thicker, for the routing layers)
   */
  public void drawRoutes(Graphics2D g, RouteSet routes, boolean layers) {
    Rectangle area = routeData.getArea(routes);
    if (area != null) {
      g.setStroke(new BasicStroke(layers ? 3f : 1f));
      g.draw(area);
    }
  }

  /** The net of the route set when its area holds the point, or null. */
  public Net findNet(RouteSet routes, Point p) {
    Rectangle area = routeData.getArea(routes);
    // The net is taken from the first link; a route set with no links gives null.
    if (area != null && area.contains(p) && !routes.getLinks().isEmpty()) {
      return new Net(routes.getLinks().get(0).getNetId());
    }
    return null;
  }

  @Override
  public int getRouteIdAt(Point p) {
    // The first route, in the order routeData gives, whose area holds the point; -1 when none
    // does.
    for (Integer id : routeData.getRouteIds()) {
      Rectangle area = routeData.getArea(id);
      if (area != null && area.contains(p)) {
        return id;
      }
    }
    return -1;
  }

  @Override
  public ArrayList<Integer> getRouteIdsIn(Rectangle area) {
    ArrayList<Integer> ids = new ArrayList<>();
    for (Integer id : routeData.getRouteIds()) {
      Rectangle bounds = routeData.getArea(id);
      if (bounds != null && bounds.intersects(area)) {
        ids.add(id);
      }
    }
    return ids;
  }
}

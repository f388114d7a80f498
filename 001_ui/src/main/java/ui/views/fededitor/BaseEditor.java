package ui.views.fededitor;

import ui.frmwork.ColorKey;
import ui.frmwork.Preferences;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import ui.data.netlist.Net;
import ui.data.ahier.HierNet;
import ui.data.coregen.DevicePart;
import ui.data.device.DeviceItem;
import ui.data.device.cells.DeviceCell;
import ui.data.device.model.DeviceModel;
import ui.data.device.model.DeviceResources;
import ui.data.fed.RouteApi;
import ui.data.fed.RouteIndex;
import ui.data.device.partition.PartitionPin;
import ui.data.device.site.SiteGraphic;
import ui.data.device.site.SiteRecord;
import ui.data.fed.model.FedData;
import ui.data.fed.state.FedState;
import ui.data.netlist.InstTerm;
import ui.data.physdb.PhysItem;
import ui.data.prefs.Cell;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataNode;
import ui.data.prefs.DataObject;
import ui.data.signal.PortSignal;
import ui.data.timing.TimingPath;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.utils.collections.pair.Tuple;
import ui.utils.collections.tuples.Pair;
import ui.utils.collections.tuples.ValueRecord;
import ui.utils.swing.view.ViewRequest;
import ui.views.FloorplanView;
import ui.views.fed.device.DeviceView;
import ui.views.fed.engine.EngineOptions;
import ui.views.fed.engine.RouteData;
import ui.views.fed.panel.LayerTree;
import ui.views.fed.render.ViewInfo;
import ui.views.fed.routing.AssignRoutingModel;
import ui.views.floorplan.FloorplanItem;

/**
 * The editor of a device canvas: it holds the device coordinates that the canvas shows (a scale
 * and an origin), paints the layers of a design in their order through the hooks that a concrete
 * editor implements (the device, the design's cells and nets, routes, labels, markers, overlays),
 * picks the objects under the mouse and in an area, keeps the selection, and tells the view when
 * to repaint. Device coordinates grow right and down; the view shows the area
 * {@link #getViewableArea()} of them. The editor is the component that stands for its canvas
 * where callers want one (the cursor, the graphics and the focus are the canvas's).
 */
public abstract class BaseEditor extends JComponent {

  /** The floorplan whose design the editor shows. */
  public final FloorplanView context;
  /** The layer controls of the editor. */
  protected final LayerTree tree;
  /** The native model of the design's device data. */
  protected final FedData model;
  /** The design of the floorplan, as the editor keeps its models and layer files. */
  protected final EditorDesign design;
  /** The device of the design. */
  protected final DeviceModel device;
  /** The view model: what the editor shows at the current scale. */
  protected EditorModel viewModel;
  /** The routes of the design that the editor shows. */
  protected final RouteData routeData;
  /** The options with which engines load and draw the device. */
  public final EngineOptions options = new EngineOptions();
  /** Preferences and events of the editor. */
  protected final EditorFramework framework;
  /** The state of the editor's rendering and loading, as the routing helpers read it. */
  public final FedState state = new FedState();
  /** The routing of the design. */
  public final RouteApi routeApi;
  /** The nodes assigned to a net while the user routes it by hand. */
  public final AssignRoutingModel routingModel;
  /** The view whose commands the editor's toolbars run. */
  public Object actionContext;
  /** The device resources that the engines load from. */
  private final ResourcePool resourceManager;
  /** The view that shows the editor's canvas. */
  public DeviceView view;
  /** The canvas that the editor paints. */
  private final PinProperty canvas;

  /** Set while the editor renders for an export (an image of the whole device). */
  protected boolean exportMode = false;
  /** Skips the next paint (set while a paint is known to be useless). */
  protected boolean skipNextPaint = false;
  /** Skips the next repaint request. */
  protected boolean skipNextRepaint = false;
  /** Draws every detail, whatever the scale. */
  public boolean forceDetail = false;
  /** The images of device areas rendered at a scale. */
  protected final TileImageCache imageCache = new TileImageCache();
  /** The sites whose records the editor is loading. */
  protected final SiteLoader siteLoader = new SiteLoader();
  /** Maps the editor's route masks to the design's route ids. */
  protected final RouteIndex routeIndex = new RouteIndex();
  /** The device area that the last render covered. */
  protected Rectangle viewBounds = new Rectangle();
  /** The route ids of the highlighted and selected objects, when there are many; null otherwise. */
  protected HashSet<Long> visibleRouteIds;

  /**
   * Device and canvas points are related by canvas = (device - origin) * scale. With scale 2 and
   * origin (100, 50), device (110, 60) shows at canvas (20, 20). Every method that changes scale
   * or origin calls updateViewFlags so the view model follows.
   */
  private double scale = 1.0;
  private Point origin = new Point(0, 0);
  private Rectangle damagedArea;
  private boolean dead = false;
  private boolean enabled = true;
  private boolean queryRunning = false;
  private boolean nodeTracking = true;
  private Point pressPoint;
  private Rectangle dragArea;

  protected BaseEditor(FloorplanView context, LayerTree tree, FedData model) {
    this.context = context;
    this.tree = tree;
    this.model = model;
    this.design = EditorDesign.of(context);
    this.device = context.getDevice();
    this.framework = new EditorFramework(context);
    this.routeApi = context.getRouteApi();
    this.routeData = new RouteData(routeApi);
    this.routingModel = new AssignRoutingModel(routeApi);
    this.resourceManager = new ResourcePool(context.getDeviceResources());
    this.viewModel = design.getModel(routeApi, false);
    // The canvas is built last, so it gets an editor whose fields are all set.
    this.canvas = new PinProperty(this);
  }

  // ---------------------------------------------------------------------------------------------
  // parts

  /** The canvas that the editor paints. */
  public JComponent getComponent() {
    return canvas;
  }

  /** The component that dialogs of the editor belong to. */
  public Component getParentComponent() {
    // Before setView, dialogs belong to the canvas.
    return (view != null) ? view : canvas;
  }

  /** The view that shows the editor, with its status bar, scroll bars and overlays. */
  public DeviceView getEditorFrame() {
    return view;
  }

  /** Takes another view model (with or without routing resources). */
  protected void setViewModel(EditorModel model) {
    this.viewModel = model;
  }

  /** Puts the editor into the view that shows it. */
  public void setView(DeviceView view) {
    this.view = view;
    // The toolbars' commands run against the view that was just set.
    this.actionContext = view;
  }

  /** The floorplan view that the editor belongs to (its commands, its frame). */
  public FloorplanView getView() {
    return context;
  }

  /** The device view that shows the editor's canvas (its layer tree, toolbar and status bar). */
  public DeviceView getDeviceView() {
    return view;
  }

  /** The window of the floorplan, for the editor's dialogs. */
  public Window getOwnerFrame() {
    return context.getMainFrame();
  }

  /** The id of the design, as the engine cache keys the engines of a design. */
  public long getDesignId() {
    return design.getId();
  }

  public FloorplanView getFloorplanView() {
    return context;
  }

  /** The device resources (routing graph, sites) that engines load from. */
  public ResourcePool getResourceManager() {
    return resourceManager;
  }

  /** The device's resources, or null when the device has none loaded. */
  public DeviceResources getResourceHandle() {
    return resourceManager.getDeviceResources();
  }

  /** The table of the device's sites and what is placed on them. */
  public SiteTable getSiteTable() {
    return SiteTable.of(context);
  }

  /** The context in which site iterators resolve their sites. */
  public Object getSiteContext() {
    return context.getDesign();
  }

  /** The state of the editor's rendering and loading. */
  public FedState getFedState() {
    return state;
  }

  /**
   * The net being routed by hand and the nodes assigned to it.
   *
   * @param flip the route state of the other direction (loads to driver)
   * @return the net and the list of its assigned nodes
   */
  public ValueRecord getAssignment(boolean flip) {
    return routingModel.getAssignment(flip);
  }

  /** The cells of the assigned nodes and the groups of nodes one or more hops beyond them. */
  public Tuple getAssignedNodes(boolean flip) {
    return routingModel.getAssignedNodes(flip);
  }

  /** The selection that the editor's picks go into. */
  public CellSelection getSelection() {
    return context.getCellSelection();
  }

  /** What the selection is refreshed from: the editor itself. */
  public Object getSelectionSource() {
    return this;
  }

  public boolean isDead() {
    return dead;
  }

  public boolean isEnabled() {
    return enabled;
  }

  /** Enables or disables the editor's canvas (a disabled canvas takes no input). */
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
    canvas.setEnabled(enabled);
  }

  /** Whether a query of the design (a Tcl command) runs now. */
  public boolean isQueryRunning() {
    return queryRunning;
  }

  public void setQueryRunning(boolean running) {
    queryRunning = running;
  }

  /** Whether selecting a routing node repaints the nets through it. */
  public boolean isNodeTrackingEnabled() {
    return nodeTracking;
  }

  public void setNodeTrackingEnabled(boolean enabled) {
    nodeTracking = enabled;
  }

  /** Shows or hides the routing resources and redraws the device. */
  public void setRoutingShown(boolean shown) {
    // Nothing is redrawn when there is no view model or the state does not change.
    if (viewModel != null && viewModel.routingResourcesShown != shown) {
      viewModel.routingResourcesShown = shown;
      refreshEditor();
    }
  }

  /** Redraws the editor with flags and caches brought up to date. */
  public void refreshEditor() {
    // Flags are brought up to date before the caches are cleared, so the following repaint uses
    // the current scale.
    updateViewFlags();
    refreshView(-1);
    requestRepaint();
  }

  // ---------------------------------------------------------------------------------------------
  // coordinates

  /** The scale from device coordinates to the canvas. */
  public double getScaleFactor() {
    return scale;
  }

  /** The scale at which the whole device fits the canvas. */
  public double getFitScaleFactor() {
    // Each term is at least 1, so an empty device or a canvas not yet laid out gives no division
    // by zero. Device 1000x500 on a canvas 800x600 gives min(0.8, 1.2) = 0.8.
    int w = Math.max(1, getDeviceWidth());
    int h = Math.max(1, getDeviceHeight());
    int cw = Math.max(1, canvas.getWidth());
    int ch = Math.max(1, canvas.getHeight());
    return Math.min(cw / (double) w, ch / (double) h);
  }

  /** The device area that the canvas shows. */
  public Rectangle getViewableArea() {
    // Math.ceil counts a device unit that shows only in part at the right or bottom edge. A canvas
    // 801 pixels wide at scale 2 covers 401 units.
    int w = (int) Math.ceil(canvas.getWidth() / scale);
    int h = (int) Math.ceil(canvas.getHeight() / scale);
    return new Rectangle(origin.x, origin.y, w, h);
  }

  /** The device area that must be painted again; the viewable area when nothing smaller is known. */
  public Rectangle getDamagedArea() {
    Rectangle viewable = getViewableArea();
    // A null damagedArea means the whole view must be painted. A known area is clipped to what
    // shows.
    return (damagedArea != null) ? damagedArea.intersection(viewable) : viewable;
  }

  /** Converts between the points of the canvas and those of the device model. */
  public final class ViewTransform {

    /** The device (model) point under a point of the canvas. */
    public Point toModel(Point canvasPoint) {
      return toDevice(canvasPoint);
    }

    /** The canvas point of a device (model) point. */
    public Point toView(Point modelPoint) {
      Point p = new Point();
      getTransform().transform(modelPoint, p);
      return p;
    }
  }

  /** The editor's conversion between canvas and device points. */
  public final ViewTransform transform = new ViewTransform();

  /** The transform from device coordinates to the canvas. */
  public AffineTransform getTransform() {
    // The translate is concatenated after the scale, so it acts first on a point: origin is
    // subtracted, then the result is scaled. Swapping the two calls would scale the origin as
    // well.
    AffineTransform t = AffineTransform.getScaleInstance(scale, scale);
    t.translate(-origin.x, -origin.y);
    return t;
  }

  /** The device point under a point of the canvas. */
  public Point toDevice(Point canvasPoint) {
    // Math.floor, not a cast, keeps points left of or above the canvas correct while dragging out
    // of it. With scale 2, canvas x = -1 gives -0.5, which floors to -1; a cast would give 0 and
    // merge it with the first column.
    return new Point((int) Math.floor(canvasPoint.x / scale) + origin.x, (int) Math.floor(canvasPoint.y / scale) + origin.y);
  }

  /** The canvas rectangle of a device rectangle. */
  public Rectangle toCanvas(Rectangle deviceRect) {
    return getTransform().createTransformedShape(deviceRect).getBounds();
  }

  /** Fits the whole device into the canvas. */
  public void fitToView(boolean repaint) {
    scale = getFitScaleFactor();
    origin = new Point(0, 0);
    updateViewFlags();
    if (repaint) {
      requestRepaint();
    }
  }

  /** Zooms so that the device rectangle fills the canvas. */
  public void zoomTo(Rectangle rect, boolean repaint) {
    // A null or empty rectangle leaves the zoom unchanged.
    if (rect == null || rect.width <= 0 || rect.height <= 0) {
      return;
    }
    int cw = Math.max(1, canvas.getWidth());
    int ch = Math.max(1, canvas.getHeight());
    // Both scales are clamped to at least the fit scale, so zooming to a small rectangle never
    // shows less than the whole device. A 100x50 rectangle on an 800x600 canvas gives min(8, 12) =
    // 8.
    scale = Math.max(getFitScaleFactor(), Math.min(cw / (double) rect.width, ch / (double) rect.height));
    // The viewable area is read after the new scale is set, because its size depends on the scale.
    // The origin below then centres the rectangle at the new zoom.
    Rectangle viewable = getViewableArea();
    origin = new Point((int) rect.getCenterX() - viewable.width / 2, (int) rect.getCenterY() - viewable.height / 2);
    updateViewFlags();
    if (repaint) {
      requestRepaint();
    }
  }

  /**
   * Scrolls so that the device rectangle shows.
   *
   * @param center centres the rectangle in the canvas, otherwise scrolls only as far as needed
   * @param repaint repaints the canvas afterwards
   */
  public void scrollTo(Rectangle rect, boolean center, boolean repaint) {
    if (rect == null) {
      return;
    }
    Rectangle viewable = getViewableArea();
    // Without centring, the origin moves only when part of the rectangle lies outside the view. A
    // rectangle that already shows leaves the view still.
    if (center || !viewable.contains(rect)) {
      origin = new Point((int) rect.getCenterX() - viewable.width / 2, (int) rect.getCenterY() - viewable.height / 2);
      updateViewFlags();
    }
    if (repaint) {
      requestRepaint();
    }
  }

  /** Moves the shown area by a number of device units. */
  public void panBy(int dx, int dy) {
    // Panning is not limited to the device or to its margins here.
    origin = new Point(origin.x + dx, origin.y + dy);
    updateViewFlags();
    requestRepaint();
  }

  /** Zooms by the zoom factor about a canvas point; zooming out stops at the fit. */
  public void zoomAbout(Point canvasPoint, boolean in) {
    // The device point under the cursor is taken before the scale changes, and the origin is
    // solved so it stays under the cursor. At scale 1, factor 2 and canvas point (100, 100) with
    // origin (0, 0), the new origin is (50, 50), and toDevice(100, 100) is again (100, 100).
    Point before = toDevice(canvasPoint);
    double factor = getZoomFactor();
    // Zooming in has no upper bound here. Zooming out stops at the fit scale.
    scale = in ? scale * factor : Math.max(getFitScaleFactor(), scale / factor);
    origin = new Point(before.x - (int) (canvasPoint.x / scale), before.y - (int) (canvasPoint.y / scale));
    updateViewFlags();
    requestRepaint();
  }

  /** The rectangle grown around its centre, as the engines load a margin beyond what shows. */
  public Rectangle expandRect(Rectangle src, boolean expand) {
    if (!expand) {
      return new Rectangle(src);
    }
    // Each side is doubled around the same centre. (0, 0, 100, 100) becomes (-50, -50, 200, 200).
    // The result may extend past the device's edges.
    return new Rectangle(src.x - src.width / 2, src.y - src.height / 2, src.width * 2, src.height * 2);
  }

  public abstract int getDeviceWidth();

  public abstract int getDeviceHeight();

  /** The horizontal margin of device units that panning keeps beyond the device's edge. */
  public abstract int getOffsetX();

  /** The vertical margin of device units that panning keeps beyond the device's edge. */
  public abstract int getOffsetY();

  /** The largest tile of device units that an engine renders at once. */
  protected abstract int getMaxTileSize();

  /** The grid that dragged objects snap to. */
  public abstract int getSnapGrid();

  /** How much one zoom step scales. */
  public abstract float getZoomFactor();

  // ---------------------------------------------------------------------------------------------
  // visibility

  public boolean isVisibleRect(Rectangle rect) {
    return rect != null && getDamagedArea().intersects(rect);
  }

  /** Whether the rectangle shows at a level of detail: it is visible and not smaller than a pixel at that level. */
  public boolean isVisibleRectLevel(Rectangle rect, int level) {
    if (!isVisibleRect(rect)) {
      return false;
    }
    // Level n needs the longer side to cover at least 2^n pixels. Level 3 needs 8 pixels, and a
    // negative level is treated as 0, which needs 1 pixel.
    double pixels = Math.max(rect.width, rect.height) * scale;
    return pixels >= (1 << Math.max(0, level));
  }

  public boolean isVisibleShape(Shape shape) {
    return shape != null && shape.intersects(getDamagedArea());
  }

  /** Whether the whole device shows, so that detail is left out. */
  public abstract boolean isQuasiFull();

  /** Whether drawing the routes is cheap at the current scale: few device units per pixel. */
  protected boolean isRoutingCheap() {
    // Routes count as cheap only below twice the fit scale, near the whole-device view.
    return scale < getFitScaleFactor() * 2;
  }

  protected abstract boolean containsPoint(Point src);

  protected abstract boolean containsRect(Rectangle src);

  /** Whether the editor's overlay (net editing) is on. */
  public abstract boolean hasOverlay();

  /** What the render shows, for the status bar and the legend. */
  public abstract ViewInfo getViewInfo();

  /** The device items (partition pins) that the editor shows. */
  public abstract Collection<PartitionPin> getDeviceItems();

  /** The ids of the routes of the selected objects. */
  public abstract ArrayList<Integer> getSelectedIds();

  // ---------------------------------------------------------------------------------------------
  // painting

  /** Brings the view model's flags up to date with the scale; subclasses add theirs. */
  protected void updateViewFlags() {
    if (viewModel == null) {
      return;
    }
    double fit = getFitScaleFactor();
    viewModel.minScaleFactor = fit;
    // onePixel is device units per pixel. The 1e-9 floor keeps a zero scale from dividing by zero.
    viewModel.onePixel = 1.0 / Math.max(scale, 1e-9);
    Rectangle viewable = getViewableArea();
    // The product is taken in long so a large view does not overflow int. A 1000x800 view with
    // snap grid 10 holds 800000 / 100 = 8000 grid cells.
    viewModel.viewFactor = (long) viewable.width * viewable.height / Math.max(1, getSnapGridArea());
    // viewLevel is floor(log2(scale / fit)), and it is 0 at or below the fit. With fit 0.5 and
    // scale 4 the ratio is 8, which gives level 3.
    viewModel.viewLevel = (int) Math.max(0, Math.floor(Math.log(Math.max(1.0, scale / Math.max(fit, 1e-9))) / Math.log(2)));
    viewBounds = viewable;
    // updateFlags runs last, so the subclass's flags see the scale values and viewBounds set
    // above.
    updateFlags();
  }

  private int getSnapGridArea() {
    int grid = Math.max(1, getSnapGrid());
    return grid * grid;
  }

  /** Sets what the view model shows from the flags. */
  public abstract void updateFlags();

  /** Called before each render. */
  protected void onPreRender() {
    viewBounds = getViewableArea();
  }

  /**
   * Paints the editor in device coordinates: the device's background, the device, the design's
   * objects, routes, labels, selection and overlays, in that order.
   */
  public void paintEditor(Graphics2D g) {
    // The layers are painted in this order, and each one covers the layers before it.
    onPreRender();
    drawBase(g);
    drawDevice(g);
    drawLayerA(g);
    drawRouteData(g);
    drawLabels(g);
    drawMarkers(g);
    drawSelection(g);
    drawRuler(g);
    drawOverlays(g);
    // damagedArea is read by the visibility tests while every layer draws, so it is cleared only
    // after the last one. The next paint then covers the whole view unless a new area is
    // requested.
    damagedArea = null;
    if (view != null) {
      // the status bar shows the counts of this render
      view.statusBar.refresh();
    }
  }

  public abstract void drawDevice(Graphics2D g);

  protected abstract void drawBase(Graphics2D g);

  protected abstract void drawToggleLayers(Graphics2D g, Pair<Boolean, Boolean> regionFlags, Pair<Boolean, Boolean> pinFlags,
      Pair<Color, Color> regionColors, Pair<Color, Color> pinColors);

  protected abstract void drawStroked(Graphics2D g, Stroke stroke);

  protected abstract void drawNetBatch(Graphics2D g, ArrayList<Cell> cells, Color color, Composite hoverComposite,
      Composite normalComposite, Stroke hoverStroke, Stroke normalStroke);

  protected abstract void drawSelection(Graphics2D g);

  protected abstract void drawDeviceItem(Graphics2D g, DeviceItem item);

  protected abstract void drawOverlays(Graphics2D g);

  protected abstract void drawNodeA(Graphics2D g, DataNode node);

  protected abstract void drawLayerA(Graphics2D g);

  protected abstract void drawNodeB(Graphics2D g, DataNode node);

  protected abstract void drawRouteData(Graphics2D g);

  public abstract void drawRouteList(Graphics2D g, ArrayList<HierNet> links, boolean layers);

  protected abstract void drawLabels(Graphics2D g);

  protected abstract void drawGrid(Graphics2D g);

  protected abstract void drawColoredItem(Graphics2D g, Color color, Cell cell, Rectangle view);

  protected abstract void drawNetlistItem(Graphics2D g, InstTerm pin);

  protected abstract void drawMarkers(Graphics2D g);

  protected abstract void drawSignal(Graphics2D g, PortSignal signal);

  protected abstract void drawColoredSignal(Graphics2D g, Color bg, PortSignal signal, Rectangle view);

  protected abstract void drawRuler(Graphics2D g);

  protected abstract void drawPhysPairs(Graphics2D g, ArrayList<HierNet> src, ArrayList<PhysItem> dst);

  protected abstract void drawFloorplanItems(Graphics2D g, Collection<FloorplanItem> items);

  protected abstract void drawTimingItems(Graphics2D g, Collection<TimingPath> paths);

  protected abstract void drawDevicePart(Graphics2D g, DevicePart part, Composite cHover, Composite cNormal);

  protected abstract void drawNetlistStyled(Graphics2D g, InstTerm pin, Composite cHover, Composite cNormal,
      Stroke sHover, Stroke sNormal);

  protected abstract void drawDeviceCell(Graphics g, DeviceCell cell);

  protected abstract void drawSignalStyled(Graphics2D g, PortSignal signal, Composite cHover, Composite cNormal,
      Stroke sHover, Stroke sNormal);

  protected abstract void drawSite(Graphics g, SiteGraphic site);

  /** Draws the legend of the colours in the canvas's lower left corner. */
  protected void drawLegend(Graphics2D g) {
    ViewInfo info = getViewInfo();
    if (info == null) {
      return;
    }
    // The legend is drawn in canvas pixels under an identity transform. The device transform is
    // put back so the caller's later drawing stays in device coordinates.
    AffineTransform saved = g.getTransform();
    g.setTransform(new AffineTransform());
    info.drawLegend(g, canvas.getHeight());
    g.setTransform(saved);
  }

  /** Asks the canvas to repaint. */
  public void requestRepaint() {
    // Once the editor is dead, full repaints are dropped. A full repaint clears any partial area
    // so the whole view paints.
    if (!dead) {
      damagedArea = null;
      canvas.repaint();
    }
  }

  /** Asks the canvas to repaint a device area. */
  public void requestRepaint(Rectangle deviceArea) {
    // Area requests made before the paint are unioned, so one paint covers them all. deviceArea
    // must not be null.
    damagedArea = (damagedArea == null) ? new Rectangle(deviceArea) : damagedArea.union(deviceArea);
    canvas.repaint(toCanvas(deviceArea));
  }

  /** Schedules a repaint of what the request names. */
  public abstract void scheduleRepaint(ViewRequest request);

  /** Clears the caches of a window of the view (-1 for all). */
  public abstract void refreshView(int window);

  /** Loads the engine's device data again. */
  public abstract void refreshEngine();

  /** Brings the engine and the model up to date; false when there is no model. */
  public abstract boolean updateModel();

  /** Reloads the routing state. */
  public abstract void refreshRouting(boolean clear);

  // ---------------------------------------------------------------------------------------------
  // picking

  /**
   * Picks the object at a device point: the first of the picks that the editor offers.
   *
   * @param select     the object that the pick is to prefer (the one selected), or null
   * @param selections collects every object found at the point
   */
  public abstract DataObject pickObject(Point pt, DataObject select, ArrayList<DataObject> selections);

  protected abstract Net pickNet(Point pt, ArrayList<DataObject> selections);

  protected abstract ArrayList<Net> pickNetsInArea(Rectangle rect);

  protected abstract PhysItem pickPhysItem(Point pt, ArrayList<DataObject> dst);

  protected abstract ArrayList<PhysItem> physItemsInArea(Rectangle rect);

  /** The placed objects (ports on their pins) drawn in the area. */
  protected abstract ArrayList<DataObject> placedObjectsInArea(Rectangle rect);

  /** Whether the design needs routing before objects can be picked; a concrete editor starts it. */
  protected abstract boolean canRouteNow();

  /**
   * Picks the objects at a device point: a placed object first, then a physical item, then a
   * net.
   */
  public DataObject pickObjects(Point pt, ArrayList<DataObject> selections) {
    // pickObject gets no preferred object here. All three picks add what they find to the same
    // selections list, but the first non-null result wins: a placed object, then a physical item,
    // then a net.
    DataObject picked = pickObject(pt, null, selections);
    if (picked == null) {
      PhysItem item = pickPhysItem(pt, selections);
      // A physical item counts only when it is also a DataObject. Other items cannot enter the
      // selection.
      if (item instanceof DataObject) {
        picked = (DataObject) item;
      }
    }
    if (picked == null) {
      picked = pickNet(pt, selections);
    }
    return picked;
  }

  /** The objects in a device area: placed objects, physical items and nets. */
  public ArrayList<DataObject> pickObjectsInArea(Rectangle rect) {
    // Items and nets are appended to this list, so placedObjectsInArea must return a new, mutable,
    // non-null list.
    ArrayList<DataObject> found = placedObjectsInArea(rect);
    ArrayList<PhysItem> items = physItemsInArea(rect);
    if (items != null) {
      for (PhysItem item : items) {
        if (item instanceof DataObject) {
          found.add((DataObject) item);
        }
      }
    }
    ArrayList<Net> nets = pickNetsInArea(rect);
    if (nets != null) {
      found.addAll(nets);
    }
    return found;
  }

  // ---------------------------------------------------------------------------------------------
  // events

  /** A mouse button went down: starts a pick or a drag of an area. */
  public boolean onMousePressed(MouseEvent evt) {
    // While disabled, no press point is set, so the drag and release that follow are ignored too.
    if (!enabled) {
      return false;
    }
    pressPoint = toDevice(evt.getPoint());
    dragArea = null;
    return true;
  }

  /** The mouse moved with a button down: grows the area being dragged. */
  public void onMouseDragged(MouseEvent evt) {
    if (pressPoint == null) {
      return;
    }
    Point now = toDevice(evt.getPoint());
    // The rectangle is normalised, so dragging up or left still gives a positive width and height.
    dragArea = new Rectangle(Math.min(pressPoint.x, now.x), Math.min(pressPoint.y, now.y),
        Math.abs(now.x - pressPoint.x), Math.abs(now.y - pressPoint.y));
    requestRepaint();
  }

  /** The mouse button went up: selects what was picked at the point or in the dragged area. */
  public void onMouseReleased(MouseEvent evt) {
    if (pressPoint == null) {
      return;
    }
    boolean extend = evt.isControlDown() || evt.isShiftDown();
    CellSelection selection = getSelection();
    ArrayList<DataObject> picked = new ArrayList<>();
    // A drag with zero width or height, as in a plain click or a straight horizontal or vertical
    // drag, picks at the press point instead.
    if (dragArea != null && dragArea.width > 0 && dragArea.height > 0) {
      picked.addAll(pickObjectsInArea(dragArea));
    } else {
      DataObject object = pickObjects(pressPoint, new ArrayList<DataObject>());
      if (object != null) {
        picked.add(object);
      }
    }
    // With no selection the picks are not recorded, but a single pick is still reported below.
    if (selection != null) {
      if (!extend) {
        selection.clear();
      }
      for (DataObject object : picked) {
        selection.add(object, this);
      }
    }
    // Only a single pick is reported as the selected object. Area picks of several objects, or
    // none, are not.
    if (picked.size() == 1) {
      onObjectSelected(picked.get(0));
    }
    // The press state is reset, so a later drag without a new press does nothing.
    pressPoint = null;
    dragArea = null;
    requestRepaint();
  }

  public void onMouseMoved(MouseEvent evt) {
  }

  public void onMouseExited(MouseEvent evt) {
  }

  public void onMouseEntered(MouseEvent evt) {
  }

  /** An object was selected in the editor: shows it. */
  public void onObjectSelected(DataObject obj) {
    requestRepaint();
  }

  /** The area being dragged, in device coordinates, or null. */
  public Rectangle getDragArea() {
    return dragArea;
  }

  public abstract void onAction(FrameworkEvent evt);

  public abstract void onEvent(ConfigNotification evt);

  public abstract void onIdle();

  public abstract void onStateChanged(boolean result);

  public abstract void onSiteChanged(SiteRecord site);

  public abstract void onReset();

  public abstract void onCommand(String tcl);

  public abstract void onCommandUpdate(String string);


  // ---------------------------------------------------------------------------------------------
  // editing tools

  /** No edit in progress: the mouse selects. */
  public static final int SELECT_MODE = 0;

  private int mode = SELECT_MODE;
  private final java.util.Set<Object> hiddenItems = new java.util.HashSet<>();

  /** The design of the floorplan. */
  public ui.data.Design getDesign() {
    return context.getFloorplan();
  }

  /** The view model of the editor. */
  public abstract ui.views.fed.model.FedModel getFedModel();

  /** The edit in progress (one of the tools' modes), or {@link #SELECT_MODE}. */
  public int getMode() {
    return mode;
  }

  public void setMode(int mode) {
    this.mode = mode;
  }

  /** Ends the edit in progress and shows the hidden items again; the selection is kept when asked. */
  public void endEdit(boolean keepSelection) {
    // Ending an edit always returns to selection and shows every hidden item again.
    mode = SELECT_MODE;
    hiddenItems.clear();
    if (!keepSelection && getSelection() != null) {
      getSelection().clear();
    }
    requestRepaint();
  }

  /** Abandons the edit in progress. */
  public void abortEdit(boolean keepSelection) {
    endEdit(keepSelection);
  }

  /** The device point of a canvas point. */
  public Point toDocPoint(int x, int y) {
    return toDevice(new Point(x, y));
  }

  public Point toDocument(Point canvasPoint) {
    return toDevice(canvasPoint);
  }

  /** The object at a canvas point, preferring the one given. */
  public DataObject findObjectAt(Point canvasPoint, DataObject prefer) {
    return pickObject(toDevice(canvasPoint), prefer, null);
  }

  /** The square device area of the size (in snap-grid cells) around a device point, for searches. */
  public Rectangle searchArea(Point devicePoint, int size) {
    // The side is size snap-grid cells, with both values at least 1. Size 3 with grid 10 gives a
    // 30-unit square from (x - 15, y - 15).
    int side = Math.max(1, size) * Math.max(1, getSnapGrid());
    return new Rectangle(devicePoint.x - side / 2, devicePoint.y - side / 2, side, side);
  }

  /** Device units for a number of screen pixels. */
  public int scaled(int pixels) {
    // The result is rounded up, so a positive pixel count never gives 0 units. At scale 0.5, 8
    // pixels is 16 units; at scale 3, 2 pixels is 1 unit.
    return (int) Math.ceil(pixels / scale);
  }

  public double getZoom() {
    return scale;
  }

  /** The horizontal translation (after scaling) from device coordinates to the canvas. */
  public int getOriginX() {
    // The origin is negated because the transform translates by -origin.
    return -origin.x;
  }

  public int getOriginY() {
    return -origin.y;
  }

  /** The stroke of outlines: one pixel wide at the current scale. */
  public Stroke getOutlineStroke() {
    // The width is in device units, so after the transform the outline is one pixel wide at any
    // zoom.
    return new java.awt.BasicStroke((float) (1.0 / scale));
  }

  public Color getForegroundColor() {
    return Color.white;
  }

  /** The graphics of the canvas, for a tool that draws over it. */
  public Graphics getGraphics() {
    return canvas.getGraphics();
  }

  public java.awt.Cursor getCursor() {
    return canvas.getCursor();
  }

  public void setCursor(java.awt.Cursor cursor) {
    canvas.setCursor(cursor);
  }

  public void clearToolTip() {
    canvas.setToolTipText(null);
  }

  public void requestFocus() {
    canvas.requestFocusInWindow();
  }

  public Component getDialogParent() {
    return getParentComponent();
  }

  /** Leaves the items out of the drawing until the edit ends (a tool draws them where they go). */
  public void hideItems(Collection<?> items) {
    hiddenItems.addAll(items);
    requestRepaint();
  }

  public boolean isHidden(Object item) {
    return hiddenItems.contains(item);
  }

  /** Hands a mouse event that a tool does not take to the editor's own handling. */
  public void forwardMouseEvent(MouseEvent event) {
    // Other events, such as clicks, entering and exiting, are not passed on.
    switch (event.getID()) {
      case MouseEvent.MOUSE_PRESSED:
        onMousePressed(event);
        break;
      case MouseEvent.MOUSE_DRAGGED:
        onMouseDragged(event);
        break;
      case MouseEvent.MOUSE_RELEASED:
        onMouseReleased(event);
        break;
      case MouseEvent.MOUSE_MOVED:
        onMouseMoved(event);
        break;
      default:
        break;
    }
  }

  /**
   * Draws a cell at a device rectangle, as a tool shows where it goes.
   *
   * @param selected    drawn as selected
   * @param outline     drawn as an outline only
   * @param highlighted drawn brighter
   * @param fill        the fill, or null for the cell colour of the preferences
   * @param stroke      the outline colour, or null for the foreground colour
   * @param label       the label, or null for the cell's name
   */
  public void drawCell(Cell cell, Rectangle r, boolean selected, boolean outline, boolean highlighted, Color fill,
      Color stroke, String label) {
    // This draws straight onto the canvas outside a paint, so the next repaint erases it. The
    // graphics are null when the canvas cannot be displayed.
    Graphics2D g = (Graphics2D) canvas.getGraphics();
    if (g == null) {
      return;
    }
    try {
      g.transform(getTransform());
      Color base = (fill != null) ? fill : Preferences.getInstance().getColor(ColorKey.FIXED_PORT);
      if (!outline) {
        g.setColor(highlighted ? base.brighter() : base);
        g.fill(r);
      }
      g.setColor((stroke != null) ? stroke : (selected ? Color.white : getForegroundColor()));
      g.setStroke(getOutlineStroke());
      g.draw(r);
      String text = (label != null) ? label : (cell != null ? cell.getName() : null);
      // Labels are drawn only on cells wider than 40 pixels on screen.
      if (text != null && r.width * scale > 40) {
        g.drawString(text, r.x + scaled(2), r.y + r.height - scaled(2));
      }
    } finally {
      // The graphics come from getGraphics, so they are disposed here even when drawing throws.
      g.dispose();
    }
  }

  /** Draws the leader line from one device point to another, with an arrow head when asked. */
  public void drawLeader(Graphics2D g, Point from, Point to, boolean arrow) {
    if (from == null || to == null) {
      return;
    }
    g.drawLine(from.x, from.y, to.x, to.y);
    if (arrow) {
      // The arrow head is two points 8 pixels behind the tip, at 30 degrees either side of the
      // line.
      double angle = Math.atan2(to.y - from.y, to.x - from.x);
      int size = scaled(8);
      int x1 = (int) (to.x - size * Math.cos(angle - Math.PI / 6));
      int y1 = (int) (to.y - size * Math.sin(angle - Math.PI / 6));
      int x2 = (int) (to.x - size * Math.cos(angle + Math.PI / 6));
      int y2 = (int) (to.y - size * Math.sin(angle + Math.PI / 6));
      g.fillPolygon(new int[] { to.x, x1, x2 }, new int[] { to.y, y1, y2 }, 3);
    }
  }

  // ---------------------------------------------------------------------------------------------

  /** Lets go of the editor's parts; the editor is dead afterwards. */
  public void cleanup() {
    // dead is set first, so requestRepaint stops repainting while the editor lets go.
    dead = true;
    framework.cleanup();
    // Detaching the editor from the canvas is queued on the event dispatch thread. Events already
    // queued there still see the editor.
    SwingUtilities.invokeLater(() -> canvas.setEditor(null));
  }
}

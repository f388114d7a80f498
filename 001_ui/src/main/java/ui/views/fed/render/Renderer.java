package ui.views.fed.render;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import ui.data.ahier.HierNet;
import ui.data.coregen.DevicePart;
import ui.data.device.DeviceItem;
import ui.data.device.cells.DeviceCell;
import ui.data.device.clock.ClockRegion;
import ui.data.device.partition.PartitionPin;
import ui.data.device.site.DeviceSite;
import ui.data.device.site.SiteGraphic;
import ui.data.netlist.InstTerm;
import ui.data.physdb.PhysItem;
import ui.data.prefs.Cell;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataNode;
import ui.data.prefs.DataObject;
import ui.data.signal.PortSignal;
import ui.data.timing.TimingPath;
import ui.frmwork.ColorKey;
import ui.utils.collections.tuples.Pair;
import ui.views.fed.engine.FedEngine;
import ui.views.fededitor.EditorModel;
import ui.views.fededitor.FedEditor;
import ui.views.floorplan.FloorplanItem;
import ui.views.routing.util.FedUtils;

/**
 * Draws a device editor's layers in device coordinates from its engine: the device's background
 * and outline, its clock regions and tiles, the design's placed objects that the engine places,
 * the selection and the markers, the labels, the snap grid and a ruler. What is drawn follows the
 * editor's view model; colours follow the preferences.
 */
public class Renderer {

  /** Remembers which windows of the view must draw their routes again. */
  public final class RouteRenderer {
    private final Map<Integer, Boolean> valid = new HashMap<>();

    /** Every window draws its routes again. */
    public void reset() {
      valid.clear();
    }

    /** The window (-1 for all) draws its routes again. */
    public void invalidate(int window) {
      // Any negative window clears every window. A window with no entry counts as needing to draw
      // again, because isValid reads a missing entry as false.
      if (window < 0) {
        valid.clear();
      } else {
        valid.remove(window);
      }
    }

    public boolean isValid(int window) {
      return Boolean.TRUE.equals(valid.get(window));
    }

    public void validate(int window) {
      valid.put(window, Boolean.TRUE);
    }
  }

  private static final Color REGION_COLOR = new Color(90, 90, 140);
  private static final Color TILE_COLOR = new Color(60, 60, 60);
  private static final Color SELECTION_COLOR = Color.white;

  private final FedEditor editor;
  public final RouteRenderer routeRenderer = new RouteRenderer();
  private final ViewInfo viewInfo = new ViewInfo();
  /** The graphics of the render in progress, for the hooks that get none. */
  private Graphics2D current;
  private final Map<Object, Rectangle> boundsCache = new HashMap<>();

  public Renderer(FedEditor editor) {
    this.editor = editor;
  }

  private FedEngine engine() {
    return editor.getEngine();
  }

  private EditorModel model() {
    return editor.getFedModel();
  }

  private float pixel() {
    // Floored at 1e-3 so strokes, fonts and sizes scaled by it never reach zero or go negative.
    return (float) Math.max(model().onePixel, 1e-3);
  }

  /** The device area of an object that the engine places, or null. */
  private Rectangle boundsOf(Object object) {
    if (!(object instanceof DataObject) || engine() == null) {
      return null;
    }
    // Only non-null bounds are cached, so an object the engine cannot place is asked about again
    // on every call.
    Rectangle cached = boundsCache.get(object);
    if (cached == null) {
      cached = engine().getBounds((DataObject) object);
      if (cached != null) {
        boundsCache.put(object, cached);
      }
    }
    return cached;
  }

  public ViewInfo getViewInfo() {
    return viewInfo;
  }

  public void clearCache() {
    boundsCache.clear();
  }

  public void cleanup() {
    boundsCache.clear();
    current = null;
  }

  // ---------------------------------------------------------------------------------------------
  // the device

  /** Fills the device with the background colour. */
  public void drawBase(Graphics2D g) {
    current = g;
    g.setColor(FedUtils.getBackgroundColor());
    g.fill(engine().getDeviceBounds());
  }

  /** Draws the device's clock regions (and its tiles, and its sites zoomed in, when they show) and counts what it drew. */
  public void drawDevice(Graphics2D g) {
    current = g;
    viewInfo.begin(editor.getScaleFactor());
    Rectangle viewable = editor.getViewableArea();
    EditorModel model = model();
    // Clock regions are drawn when they are switched on or in full view. Tiles are drawn only when
    // they are not shrunk to a dot.
    if (model.showClockRegions || model.fullView) {
      g.setStroke(new BasicStroke(pixel()));
      for (Map.Entry<ClockRegion, Rectangle> entry : engine().getRegions().entrySet()) {
        if (entry.getValue().intersects(viewable)) {
          g.setColor(REGION_COLOR);
          g.draw(entry.getValue());
          viewInfo.regions++;
        }
      }
    }
    if (model.showTiles && !model.tileSizeOfDot) {
      g.setColor(TILE_COLOR);
      for (PartitionPin pin : engine().getPinsIn(viewable)) {
        g.draw(engine().getPinBounds(pin));
        viewInfo.tiles++;
      }
    }
    if (model.showSites) {
      drawDeviceDetails(g);
    }
    g.setColor(Color.gray);
    g.draw(engine().getDeviceBounds());
  }

  /** The device area of a site, from its column and row (a name ending in XnYm); null for another name. */
  private static Rectangle siteArea(String siteName) {
    // The column and row come from the trailing digits. For example, "SLICE_X3Y7" gives the
    // rectangle at 3 * TILE_SIZE, 7 * TILE_SIZE, one tile square.
    java.util.regex.Matcher xy = java.util.regex.Pattern.compile("X(\\d+)Y(\\d+)$").matcher(siteName == null ? "" : siteName);
    if (!xy.find()) {
      return null;
    }
    int size = ui.views.fed.engine.FedEngine.TILE_SIZE;
    return new Rectangle(Integer.parseInt(xy.group(1)) * size, Integer.parseInt(xy.group(2)) * size, size, size);
  }

  /**
   * Marks the sites of the ports placed on package pins, as the package view marks their pins: a
   * square in the colour of fixed or placed ports, at least a dozen pixels wide however far the
   * view is zoomed out, with the port's name beside it. Picks and the selection's outline find the
   * ports where they were drawn.
   */
  private void drawPlacedPorts(Graphics2D g) {
    ui.data.Design design = editor.context.getFloorplan();
    if (design == null || design.getNetlist() == null) {
      return;
    }
    g.setStroke(new BasicStroke(pixel()));
    g.setFont(g.getFont().deriveFont(Font.PLAIN, 11 * pixel()));
    for (PortSignal signal : design.getNetlist().getSignalManager().getAllSignals()) {
      ui.data.device.packaging.PackagePin pin = signal.getPackagePin();
      Rectangle area = (pin != null && pin.getSite() != null) ? siteArea(pin.getSite().getName()) : null;
      if (area == null || !editor.isVisibleRect(area)) {
        continue;
      }
      // A port's fixed state comes from the design's floorplan when there is one, otherwise from
      // the signal itself.
      boolean fixed = design.getFloorplan() != null ? design.getFloorplan().isFixed(signal.getPortName()) : signal.isFixed();
      mark(g, signal, signal.getName(), area, fixed ? ColorKey.FIXED_PORT : ColorKey.PLACED_PORT);
    }
  }

  /** Marks the sites of the placed cells as those of the ports, in the colour of fixed or placed instances. */
  private void drawPlacedCells(Graphics2D g) {
    ui.data.Design design = editor.context.getFloorplan();
    if (design == null || design.getNetlist() == null || design.getFloorplanApi() == null) {
      return;
    }
    for (Cell cell : design.getNetlist().getAllOf(Cell.class)) {
      DeviceCell placed = design.getFloorplanApi().findBelOf(cell);
      DeviceSite site = (placed != null) ? placed.getSite() : null;
      Rectangle area = (site != null) ? siteArea(site.getName()) : null;
      if (area != null && editor.isVisibleRect(area)) {
        mark(g, cell, cell.getName(), area, design.getFloorplanApi().isFixed(cell) ? ColorKey.FIXED_INSTANCE : ColorKey.PLACED_INSTANCE);
      }
    }
  }

  /**
   * Draws the mark of a placed object on its site: a square in the colour of the key, at least a
   * dozen pixels wide, with the label beside it; picks and the selection's outline find it there.
   */
  private void mark(Graphics2D g, DataObject object, String label, Rectangle area, ColorKey key) {
    g.setStroke(new BasicStroke(pixel()));
    g.setFont(g.getFont().deriveFont(Font.PLAIN, 11 * pixel()));
    // Grows a small site to at least twelve screen pixels. For example, at pixel 2 a site 10 units
    // wide grows by (24 - 10) / 2 = 7 on each side, to 24. A site already wide enough keeps its
    // size.
    int grow = (int) Math.max(0, 12 * pixel() - area.width) / 2;
    // This changes the caller's rectangle; siteArea returns a new one on every call.
    area.grow(grow, grow);
    // inside the device, for the sites at its edges
    Rectangle device = engine().getDeviceBounds();
    // Shifts the square back inside the device, for sites at its edges. If the square is wider
    // than the device it is pinned to the device's left or top edge.
    area.x = Math.max(device.x, Math.min(area.x, device.x + device.width - area.width));
    area.y = Math.max(device.y, Math.min(area.y, device.y + device.height - area.height));
    Color color = ui.frmwork.Preferences.getInstance().getColor(key);
    color = (color != null) ? color : Color.orange;
    g.setColor(color);
    g.fill(area);
    g.setColor(Color.white);
    g.draw(area);
    g.setColor(color);
    g.drawString(label, area.x + area.width + 3 * pixel(), (float) area.getCenterY() + 4 * pixel());
    editor.getPickHandler().putPlacedObject(object, area);
    // Replaces the engine's bounds in the cache. Later boundsOf calls (selection, markers, pairs)
    // return the marked square until clearCache or cleanup.
    boundsCache.put(object, area);
  }

  /** Outlines the rectangles of the design's pblocks, with the pblock's name. */
  private void drawPblocks(Graphics2D g) {
    ui.data.Design design = editor.context.getFloorplan();
    ui.data.prefs.Pblock top = (design != null) ? design.getTopPblock() : null;
    if (top == null) {
      return;
    }
    int size = ui.views.fed.engine.FedEngine.TILE_SIZE;
    java.util.Iterator<?> pblocks = top.children();
    while (pblocks.hasNext()) {
      ui.data.prefs.Pblock pblock = (ui.data.prefs.Pblock) pblocks.next();
      java.util.Iterator<?> rects = pblock.rectIterator();
      while (rects.hasNext()) {
        ui.data.prefs.PblockRect rect = (ui.data.prefs.PblockRect) rects.next();
        // The pblock's minimum and maximum are inclusive tile indices. For example, xMin 2 and
        // xMax 4 give a width of 3 tiles.
        Rectangle area = new Rectangle(rect.getXMin() * size, rect.getYMin() * size, (rect.getXMax() - rect.getXMin() + 1) * size,
            (rect.getYMax() - rect.getYMin() + 1) * size);
        g.setStroke(new BasicStroke(2 * pixel()));
        g.setColor(FedUtils.getPreferenceColorL(ColorKey.PHY_BLOCK_1));
        g.draw(area);
        g.setFont(g.getFont().deriveFont(12 * pixel()));
        g.drawString(pblock.getName(), area.x + 4 * pixel(), area.y + 14 * pixel());
      }
    }
  }

  /** Draws the sites that the engine places in the area shown. */
  public void drawDeviceDetails(Graphics2D g) {
    current = g;
    g.setStroke(new BasicStroke(pixel()));
    for (DeviceSite site : engine().getSitesIn(editor.getViewableArea(), false)) {
      Rectangle bounds = engine().getSiteBounds(site);
      g.setColor(engine().getBackdrop(site) != null ? Color.lightGray : Color.darkGray);
      g.draw(bounds);
      viewInfo.sites++;
    }
  }

  /** Draws the device's outline with the stroke. */
  public void drawStroked(Graphics2D g, Stroke stroke) {
    current = g;
    // The stroke is restored afterwards; the colour is left gray.
    Stroke saved = g.getStroke();
    g.setStroke(stroke);
    g.setColor(Color.gray);
    g.draw(engine().getDeviceBounds());
    g.setStroke(saved);
  }

  /**
   * Draws the two toggle layers (the clock regions, then the tiles shown): each when its first
   * flag is set, filled when its second is, in its pair of colours (fill, outline).
   */
  public void drawToggleLayers(Graphics2D g, Pair<Boolean, Boolean> regionFlags, Pair<Boolean, Boolean> pinFlags,
      Pair<Color, Color> regionColors, Pair<Color, Color> pinColors) {
    current = g;
    if (Boolean.TRUE.equals(regionFlags.getFirst())) {
      for (Rectangle region : engine().getRegions().values()) {
        drawToggle(g, region, Boolean.TRUE.equals(regionFlags.getSecond()), regionColors);
      }
    }
    if (Boolean.TRUE.equals(pinFlags.getFirst())) {
      for (PartitionPin pin : engine().getPinsIn(editor.getViewableArea())) {
        drawToggle(g, engine().getPinBounds(pin), Boolean.TRUE.equals(pinFlags.getSecond()), pinColors);
      }
    }
  }

  private void drawToggle(Graphics2D g, Rectangle area, boolean filled, Pair<Color, Color> colors) {
    if (filled && colors.getFirst() != null) {
      g.setColor(colors.getFirst());
      g.fill(area);
    }
    if (colors.getSecond() != null) {
      g.setColor(colors.getSecond());
      g.draw(area);
    }
  }

  /** Highlights the tile under the mouse. */
  public void drawLayerA(Graphics2D g) {
    current = g;
    PartitionPin hover = engine().state.hoverTile;
    if (hover != null) {
      g.setColor(new Color(255, 255, 255, 60));
      g.fill(engine().getPinBounds(hover));
    }
  }

  /** Draws a device item (a tile of the design's partition) filled. */
  public void drawDeviceItem(Graphics2D g, DeviceItem item) {
    current = g;
    Rectangle bounds = boundsOf(item);
    if (bounds != null && editor.isVisibleRect(bounds)) {
      g.setColor(FedUtils.getPreferenceColorL(ColorKey.PARTITION_PIN));
      g.fill(bounds);
    }
  }

  /** Draws a routing node of the first kind (the nodes of the net being edited). */
  public void drawNodeA(Graphics2D g, DataNode node) {
    drawNode(g, node, Color.yellow);
  }

  /** Draws a routing node of the second kind (the neighbours of the net being edited). */
  public void drawNodeB(Graphics2D g, DataNode node) {
    drawNode(g, node, Color.cyan);
  }

  private void drawNode(Graphics2D g, DataNode node, Color color) {
    current = g;
    Rectangle bounds = boundsOf(node);
    if (bounds != null) {
      g.setColor(color);
      g.draw(bounds);
    }
  }

  // ---------------------------------------------------------------------------------------------
  // the design

  /** Draws the cells in one colour, each faded when it is not under the mouse. */
  public void drawNetBatch(Graphics2D g, ArrayList<Cell> cells, Color color, Composite hoverComposite,
      Composite normalComposite, Stroke hoverStroke, Stroke normalStroke) {
    current = g;
    // Composite and stroke are restored after the loop; the colour is left as set.
    Composite savedComposite = g.getComposite();
    Stroke savedStroke = g.getStroke();
    g.setColor(color);
    for (Cell cell : cells) {
      Rectangle bounds = boundsOf(cell);
      if (bounds == null || !editor.isVisibleRect(bounds)) {
        continue;
      }
      // An item counts as hovered when it overlaps the tile under the mouse.
      boolean hover = engine().state.hoverTile != null && engine().getPinBounds(engine().state.hoverTile).intersects(bounds);
      g.setComposite(hover ? hoverComposite : normalComposite);
      g.setStroke(hover ? hoverStroke : normalStroke);
      g.fill(bounds);
    }
    g.setComposite(savedComposite);
    g.setStroke(savedStroke);
  }

  public void drawColoredItem(Graphics2D g, Color color, Cell cell, Rectangle view) {
    current = g;
    Rectangle bounds = boundsOf(cell);
    // Without engine bounds, the given view rectangle is filled instead. No visibility test is
    // made in either case.
    Rectangle area = (bounds != null) ? bounds : view;
    if (area != null) {
      g.setColor(color);
      g.fill(area);
    }
  }

  public void drawNetlistItem(Graphics2D g, InstTerm pin) {
    drawOutlined(g, pin, FedUtils.getPreferenceColorL(ColorKey.IO_NET));
  }

  public void drawNetlistStyled(Graphics2D g, InstTerm pin, Composite cHover, Composite cNormal, Stroke sHover,
      Stroke sNormal) {
    drawStyled(g, pin, cHover, cNormal, sHover, sNormal, FedUtils.getPreferenceColorL(ColorKey.IO_NET));
  }

  public void drawSignal(Graphics2D g, PortSignal signal) {
    drawOutlined(g, signal, FedUtils.getPreferenceColorL(ColorKey.IO_NET));
  }

  public void drawColoredSignal(Graphics2D g, Color bg, PortSignal signal, Rectangle view) {
    current = g;
    Rectangle bounds = boundsOf(signal);
    Rectangle area = (bounds != null) ? bounds : view;
    if (area != null) {
      g.setColor(bg);
      g.fill(area);
    }
  }

  public void drawSignalStyled(Graphics2D g, PortSignal signal, Composite cHover, Composite cNormal, Stroke sHover,
      Stroke sNormal) {
    drawStyled(g, signal, cHover, cNormal, sHover, sNormal, FedUtils.getPreferenceColorL(ColorKey.IO_NET));
  }

  public void drawDevicePart(Graphics2D g, DevicePart part, Composite cHover, Composite cNormal) {
    drawStyled(g, part, cHover, cNormal, g.getStroke(), g.getStroke(), Color.lightGray);
  }

  /** Draws a placed cell of the device into the render in progress. */
  public void drawDeviceCell(DeviceCell cell) {
    // Draws into the graphics of the last draw call. It does nothing before the first one or after
    // cleanup.
    if (current != null && cell != null) {
      Rectangle bounds = boundsOf(cell.getSite());
      if (bounds != null) {
        current.setColor(FedUtils.getPreferenceColorL(ColorKey.FIXED_INSTANCE));
        current.fill(bounds);
      }
    }
  }

  /** Draws a site's graphic into the render in progress. */
  public void drawSite(SiteGraphic site) {
    if (current != null) {
      Rectangle bounds = boundsOf(site);
      if (bounds != null) {
        current.setColor(Color.darkGray);
        current.draw(bounds);
      }
    }
  }

  public void drawFloorplanItems(Graphics2D g, Collection<FloorplanItem> items) {
    for (FloorplanItem item : items) {
      drawOutlined(g, item, Color.orange);
    }
  }

  public void drawTimingItems(Graphics2D g, Collection<TimingPath> paths) {
    for (TimingPath path : paths) {
      drawOutlined(g, path, Color.red);
    }
  }

  /** Draws a line from the centre of each net's area to the centre of the item of the same place in the list. */
  public void drawPhysPairs(Graphics2D g, ArrayList<HierNet> src, ArrayList<PhysItem> dst) {
    current = g;
    g.setColor(Color.magenta);
    // Pairs items by index. The longer list's extra items are ignored, and a pair missing either
    // area draws no line.
    for (int i = 0; i < Math.min(src.size(), dst.size()); i++) {
      Rectangle from = boundsOf(src.get(i));
      Rectangle to = boundsOf(dst.get(i));
      if (from != null && to != null) {
        g.drawLine((int) from.getCenterX(), (int) from.getCenterY(), (int) to.getCenterX(), (int) to.getCenterY());
      }
    }
  }

  private void drawOutlined(Graphics2D g, Object object, Color color) {
    current = g;
    Rectangle bounds = boundsOf(object);
    if (bounds != null && editor.isVisibleRect(bounds)) {
      g.setColor(color);
      g.draw(bounds);
    }
  }

  private void drawStyled(Graphics2D g, Object object, Composite cHover, Composite cNormal, Stroke sHover,
      Stroke sNormal, Color color) {
    current = g;
    Rectangle bounds = boundsOf(object);
    if (bounds == null || !editor.isVisibleRect(bounds)) {
      return;
    }
    boolean hover = engine().state.hoverTile != null && engine().getPinBounds(engine().state.hoverTile).intersects(bounds);
    Composite savedComposite = g.getComposite();
    Stroke savedStroke = g.getStroke();
    g.setComposite(hover ? cHover : cNormal);
    g.setStroke(hover ? sHover : sNormal);
    g.setColor(color);
    g.draw(bounds);
    g.setComposite(savedComposite);
    g.setStroke(savedStroke);
  }

  // ---------------------------------------------------------------------------------------------
  // over the design

  /** Outlines the selected objects that the engine places. */
  public void drawSelection(Graphics2D g) {
    current = g;
    CellSelection selection = editor.getSelection();
    if (selection == null) {
      return;
    }
    g.setColor(SELECTION_COLOR);
    g.setStroke(new BasicStroke(2 * pixel()));
    for (DataObject object : selection.getSelectedObjects()) {
      Rectangle bounds = boundsOf(object);
      if (bounds != null && editor.isVisibleRect(bounds)) {
        g.draw(bounds);
        viewInfo.selected++;
      }
    }
  }

  /** Marks the marked objects with a small triangle at their upper left corner. */
  public void drawMarkers(Graphics2D g) {
    current = g;
    CellSelection selection = editor.getSelection();
    if (selection == null) {
      return;
    }
    // The triangle stays about eight screen pixels at any zoom. For example, pixel 0.5 gives 4
    // device units.
    int size = (int) Math.ceil(8 * pixel());
    g.setColor(Color.orange);
    for (DataObject object : selection.getSelectedObjects()) {
      if (!selection.isMarked(object)) {
        continue;
      }
      Rectangle bounds = boundsOf(object);
      if (bounds != null) {
        g.fillPolygon(new int[] { bounds.x, bounds.x + size, bounds.x }, new int[] { bounds.y, bounds.y, bounds.y + size }, 3);
      }
    }
  }

  /**
   * Draws over the device the design's placed ports and cells and its pblocks, with their names, and writes
   * the names of the clock regions that show, when there is room.
   */
  public void drawLabels(Graphics2D g) {
    current = g;
    drawPlacedPorts(g);
    drawPlacedCells(g);
    drawPblocks(g);
    EditorModel model = model();
    // Region names follow the same switch as the region outlines in drawDevice.
    if (!(model.showClockRegions || model.fullView) || model.tileSizeOfDot) {
      return;
    }
    float fontSize = 12 * pixel();
    g.setFont(g.getFont().deriveFont(Font.PLAIN, fontSize));
    g.setColor(Color.lightGray);
    for (Map.Entry<ClockRegion, Rectangle> entry : engine().getRegions().entrySet()) {
      Rectangle bounds = entry.getValue();
      // A name is written only into a region wider than four font heights. For example, at pixel 2
      // the font is 24 units, so the region must be wider than 96.
      if (editor.isVisibleRect(bounds) && bounds.width > fontSize * 4) {
        g.drawString(entry.getKey().getName(), bounds.x + fontSize / 2, bounds.y + fontSize * 1.5f);
      }
    }
  }

  /** Draws the snap grid over the area shown, when its cells are at least eight pixels wide. */
  public void drawGrid(Graphics2D g) {
    current = g;
    int grid = editor.getSnapGrid();
    // Skipped when a grid cell would be under eight screen pixels. For example, a grid of 4 at
    // scale 1.5 is 6 pixels and is not drawn.
    if (grid <= 0 || grid * editor.getScaleFactor() < 8) {
      return;
    }
    Rectangle area = editor.getViewableArea().intersection(engine().getDeviceBounds());
    Composite saved = g.getComposite();
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.2f));
    g.setColor(Color.gray);
    g.setStroke(new BasicStroke(pixel()));
    // Starts at a multiple of the grid, so the first line can fall just before the area. For
    // example, x 25 with grid 10 starts at 20.
    for (int x = (area.x / grid) * grid; x <= area.x + area.width; x += grid) {
      g.drawLine(x, area.y, x, area.y + area.height);
    }
    for (int y = (area.y / grid) * grid; y <= area.y + area.height; y += grid) {
      g.drawLine(area.x, y, area.x + area.width, y);
    }
    g.setComposite(saved);
  }

  /** Draws a ruler of one tile's length in the lower left corner of the area shown. */
  public void drawRuler(Graphics2D g) {
    current = g;
    Rectangle area = editor.getViewableArea();
    // The ruler is always one tile long in device units, so its length on screen follows the zoom.
    int length = FedEngine.TILE_SIZE;
    int x = area.x + (int) (10 * pixel());
    int y = area.y + area.height - (int) (10 * pixel());
    g.setColor(Color.white);
    g.setStroke(new BasicStroke(pixel()));
    g.drawLine(x, y, x + length, y);
    g.drawLine(x, y - (int) (3 * pixel()), x, y + (int) (3 * pixel()));
    g.drawLine(x + length, y - (int) (3 * pixel()), x + length, y + (int) (3 * pixel()));
  }
}

package ui.views.fededitor;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.JOptionPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

import ui.TclConsole;
import ui.data.prefs.Cell;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataNode;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.prefs.HighlightManager;
import ui.data.ahier.HierNet;
import ui.data.device.DeviceItem;
import ui.data.device.cells.DeviceCell;
import ui.data.device.iter.SiteIterator;
import ui.data.device.iter.SiteList;
import ui.data.device.iter.SitePath;
import ui.data.device.routing.RouteNode;
import ui.data.coregen.DevicePart;
import ui.data.device.partition.PartitionPin;
import ui.data.device.site.DeviceSite;
import ui.data.device.site.SiteGraphic;
import ui.data.device.site.SiteRecord;
import ui.data.fed.model.FedData;
import ui.data.fed.route.RouteLink;
import ui.data.fed.route.RouteSet;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.persist.util.PerfLog;
import ui.data.physdb.PhysItem;
import ui.data.physdb.PhysRoute;
import ui.data.signal.PortSignal;
import ui.data.timing.TimingPath;
import ui.frmwork.ColorKey;
import ui.frmwork.CommandId;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.utils.AppEnvironment;
import ui.utils.Clock;
import ui.utils.collections.tuples.Pair;
import ui.utils.collections.tuples.ValueRecord;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingCursors;
import ui.utils.swing.geom.RectUtils;
import ui.utils.swing.kit.PanelKit;
import ui.utils.swing.view.ViewListener;
import ui.utils.swing.view.ViewRequest;
import ui.utils.swing.view.ViewScope;
import ui.views.FloorplanView;
import ui.views.fed.engine.FedEngine;
import ui.views.fed.engine.cache.EngineCache;
import ui.views.fed.model.FedModel;
import ui.views.fed.overlay.NetEditOverlay;
import ui.views.schematic.OverlayPanel;
import ui.views.fed.panel.EditorPanel;
import ui.views.fed.panel.LayerTree;
import ui.views.fed.pick.PickHandler;
import ui.views.fed.render.Renderer;
import ui.views.fed.render.ViewInfo;
import ui.views.routing.util.FedUtils;
import ui.views.floorplan.FloorplanItem;

/**
 * Editor for the federated device view.
 */
public class FedEditor extends BaseEditor implements ViewListener {

	/** The panel that wraps this editor. */
	private EditorPanel panel;

	/** Primary rendering module. */
	public Renderer renderer;

	/** The in-place net editing overlay. */
	public NetEditOverlay overlay;

	/** The currently loaded engine. */
	public FedEngine engine;

	/** Cached engine without routing resources. */
	private FedEngine plainEngine;

	/** Cached engine with routing resources. */
	private FedEngine fullEngine;

	/** Handles all pick requests. */
	private PickHandler pickHandler;

	/** Suppresses repaint calls. */
	private boolean repaintSuppressed = false;

	/** A flag indicating whether the editor is ready for user interaction. */
	public boolean editReady = false;

	/**
	 * Constructs a new instance.
	 *
	 * @param panel the {@link FloorplanView} that wraps this editor
	 * @param tree the associated {@link LayerTree}
	 * @param model the associated {@link FedData}
	 * @param layer the associated layer
	 * @param file the associated {@link File}
	 */
	public FedEditor(FloorplanView panel, LayerTree tree, FedData model,
			int layer, File file) {
		super(panel, tree, model);

		context.bindCommand(CommandId.OPEN_LAYER_CONTROL, tree);

		loadEngine(layer, file, FedUtils.isRoutingResourcesShown(context));

		PerfLog.debug("FedEditor Instantiated");
	}

	/**
	 * Scales the given size, based on the provided size's absolute magnitude.
	 *
	 * @param size the size to scale
	 *
	 * @return the scaled size
	 */
	private int scaleSize(int size) {
		int newSize;
		// Larger sizes get a smaller factor, so the expansion grows slower than the size. For
		// example, 2,000,000 becomes 200,000, 30,000 becomes 22,500, and 3,000 becomes 6,000. The
		// + 0.5 rounds to the nearest integer for positive sizes.
		if (size > 1000000) {
			newSize = (int) (size * 0.10 + 0.5);
		} else if (size > 500000) {
			newSize = (int) (size * 0.25 + 0.5);
		} else if (size > 100000) {
			newSize = (int) (size * 0.5 + 0.5);
		} else if (size > 20000) {
			newSize = (int) (size * 0.75 + 0.5);
		} else if (size > 10000) {
			newSize = (int) (size * 1.0 + 0.5);
		} else if (size > 5000) {
			newSize = (int) (size * 1.25 + 0.5);
		} else {
			newSize = (int) (size * 2.0 + 0.5);
		}
		return newSize;
	}

	/**
	 * Expands a rectangle to include geometry nearby.
	 *
	 * @param src the rectangle to expand
	 * @param expand {@code true} to expand {@code src}
	 */
	@Override
	public Rectangle expandRect(Rectangle src, boolean expand) {
		int expandedWidth = 0;
		int expandedHeight = 0;

		if (expand) {
			int scaledWidth = scaleSize(src.width);
			int scaledHeight = scaleSize(src.height);

			int maxTileSize = getMaxTileSize();

			// The doubled size is capped at the max tile size, but never drops below the single
			// scaled size. So the expansion always lies between scaled and 2 x scaled.
			int maxWidth = Math.min(scaledWidth * 2, maxTileSize);
			int maxHeight = Math.min(scaledHeight * 2, maxTileSize);
			expandedWidth = Math.max(scaledWidth, maxWidth);
			expandedHeight = Math.max(scaledHeight, maxHeight);
		}

		// Force the expansion to a minimum size to make selection easier.
		final int minimumSize = 1000;
		// Only applies when both dimensions are under 1000. With expand false, both start at 0 and
		// coarse tiles still expand the rectangle by 1000 in each direction.
		if (viewModel.coarseTiles
				&& expandedWidth < minimumSize && expandedHeight < minimumSize) {
			expandedWidth = expandedHeight = minimumSize;
		}

		// The expansion is split evenly so the rectangle grows around its centre. With odd values,
		// integer division puts the extra unit on the far side.
		return new Rectangle(
				src.x - (expandedWidth / 2),
				src.y - (expandedHeight / 2),
				src.width + expandedWidth,
				src.height + expandedHeight);
	}

	/**
	 * Disposes of all resources currently associated with this editor.
	 */
	@Override
	public final void cleanup() {

		if (panel != null) {
			panel.cleanup();
		}
		panel = null;

		if (getEngine() != null) {
			getEngine().removeListener(this);

			// The engine state can be null once the engine is disposed
			if (getEngine().state != null) {
				getEngine().state.reset();
			}
			// Both cached variants are disposed, not only the current engine, since an editor can
			// hold the plain and the full engine at once.
			disposeEngine(plainEngine);
			disposeEngine(fullEngine);
		}

		engine = null;
		plainEngine = null;
		fullEngine = null;

		if (renderer != null) {
			renderer.cleanup();
		}
		renderer = null;

		if (pickHandler != null) {
			pickHandler.cleanup();
		}
		pickHandler = null;

		if (overlay != null) {
			overlay.cleanup();
		}
		overlay = null;

		PerfLog.debug("FedEditor Disposed");

		super.cleanup();
	}

	/**
	 * Refreshes this view by clearing its caches.
	 *
	 * @param window the index passed on to the route renderer
	 */
	@Override
	public void refreshView(int window) {
		clearCaches(window);
	}

	/**
	 * Refreshes the {@link FedEngine}.
	 */
	@Override
	public void refreshEngine() {
		engine.reload();
	}

	/**
	 * Draws the base layer of the current view.
	 *
	 * @param g the {@link Graphics} context
	 */
	@Override
	protected void drawBase(Graphics2D g) {

		if (!viewModel.showBase) {
			return;
		}

		renderer.drawBase(g);
	}

	/**
	 * Draws the toggled layers of the current view.
	 *
	 * @param g the {@link Graphics} context
	 * @param regionFlags the 1st boolean drawing flags pair
	 * @param pinFlags the 2nd boolean drawing flags pair
	 * @param regionColors the 1st color pair
	 * @param pinColors the 2nd color pair
	 */
	@Override
	protected void drawToggleLayers(Graphics2D g,
								Pair<Boolean, Boolean> regionFlags,
								Pair<Boolean, Boolean> pinFlags,
								Pair<Color, Color> regionColors,
								Pair<Color, Color> pinColors) {
		renderer.drawToggleLayers(g, regionFlags, pinFlags, regionColors, pinColors);
	}

	/**
	 * Draws stroked shapes.
	 *
	 * @param g the {@link Graphics} context
	 * @param stroke the {@link Stroke} to use
	 */
	@Override
	protected void drawStroked(Graphics2D g, Stroke stroke) {

		if (!viewModel.showBase) {
			return;
		}

		renderer.drawStroked(g, stroke);
	}

	/**
	 * Draws the given cells.
	 *
	 * @param g the {@link Graphics} context
	 * @param cells the cells of interest
	 * @param color the {@link Color} to use
	 * @param hoverComposite the 1st {@link Composite} to use
	 * @param normalComposite the 2nd {@link Composite} to use
	 * @param hoverStroke the 1st {@link Stroke} to use
	 * @param normalStroke the 2nd {@link Stroke} to use
	 */
	@Override
	protected void drawNetBatch(Graphics2D g,
								ArrayList<Cell> cells,
								Color color,
								Composite hoverComposite,
								Composite normalComposite,
								Stroke hoverStroke,
								Stroke normalStroke) {

		renderer.drawNetBatch(g, cells, color,
				hoverComposite, normalComposite, hoverStroke, normalStroke);
	}

	/**
	 * Draws the current view.
	 *
	 * @param g the {@link Graphics} context
	 */
	@Override
	public final void paintEditor(Graphics2D g) {

		// Painting waits for the model, the engine and readiness. skipNextPaint swallows exactly
		// one paint and is cleared here.
		if (viewModel == null || engine == null || !editReady) {
			return;
		}

		if (skipNextPaint) {
			skipNextPaint = false;
			return;
		}

		engine.attach(this);
		if (exportMode) {
			// In export mode the engine draws into the export graphics, so its geometry must point
			// at this context before drawing.
			engine.state.geometry.graphics = g;
		}

		if (getEngine().isLoaded()) {
			long time = PerfLog.now();
			super.paintEditor(g);
			PerfLog.logElapsed("FedEditor.drawAllObjects:", time, 0.30f);
		} else {
			// Until the engine is loaded, only the device backdrop is drawn and the full object
			// pass is skipped.
			drawDevice(g);
		}
	}

	/**
	 * Draws the selection.
	 *
	 * @param g the {@link Graphics} context
	 */
	@Override
	protected final void drawSelection(Graphics2D g) {
		renderer.drawSelection(g);
	}

	/**
	 * Draws the given device item.
	 *
	 * @param g the {@link Graphics} context
	 * @param item the device item
	 */
	@Override
	protected final void drawDeviceItem(Graphics2D g, DeviceItem item) {
		renderer.drawDeviceItem(g, item);
	}

	/**
	 * Draws the overlay, the grid and the legend.
	 *
	 * @param g the {@link Graphics} context
	 */
	@Override
	protected void drawOverlays(Graphics2D g) {

		if (!viewModel.overlayShown) {
			return;
		}

		overlay.drawBackground(g);
		overlay.drawForeground(g);

		drawGrid(g);

		drawLegend(g);
	}

	/**
	 * Draws the device.
	 *
	 * @param g the {@link Graphics} context
	 */
	@Override
	public final void drawDevice(Graphics2D g) {
		long time = PerfLog.now();
		engine.prepareTiles();
		engine.prepareRoutes();
		renderer.drawDevice(g);
		// Hover state is cleared after each device draw, so hover is not carried over to the next
		// paint.
		engine.state.hoverTile = null;
		engine.state.hoverNode = null;

		if (!viewModel.showSites) {
			renderer.drawDeviceDetails(g);
		}
		PerfLog.logElapsed("FedEditor.drawDevice:", time, 0.30f);
	}

	/**
	 * Draws the given node in the first style.
	 *
	 * @param g the {@link Graphics} context
	 * @param node the node to draw
	 */
	@Override
	protected void drawNodeA(Graphics2D g, DataNode node) {
		renderer.drawNodeA(g, node);
	}

	/**
	 * Draws the first layer.
	 *
	 * @param g the {@link Graphics} context
	 */
	@Override
	protected void drawLayerA(Graphics2D g) {
		renderer.drawLayerA(g);
	}

	/**
	 * Draws the given node in the second style.
	 *
	 * @param g the {@link Graphics} context
	 * @param node the node to draw
	 */
	@Override
	protected void drawNodeB(Graphics2D g, DataNode node) {
		renderer.drawNodeB(g, node);
	}

	/**
	 * Draws the routing data.
	 *
	 * @param g the {@link Graphics} context
	 */
	@Override
	protected final void drawRouteData(Graphics2D g) {

		long time = PerfLog.now();

		// Outside VD quasi full view only the selected routes are queried
		ArrayList<Integer> ids = null;
		if (!viewModel.vdQuasiFullView) {
			ids = getSelectedIds();
		}

		RouteSet usage =
			routeData.findRoutes(ids, viewModel, false);
		if (usage == null || usage.size() == 0) {
			return;
		}

		// Set the color to fill in the routing resources
		g.setColor(FedUtils.getPreferenceColorL(ColorKey.IO_NET));

		// Draw the routing resources now
		engine.drawRoutes(g, usage, false);
		PerfLog.logElapsed("FedEditor.drawFloorplanRouteData", time, 0.15f);
	}

	/**
	 * Draws the routes of the given nets.
	 *
	 * @param g the {@link Graphics} context
	 * @param links the nets
	 * @param layers passed on to the engine when drawing
	 */
	@Override
	public final void drawRouteList(Graphics2D g,
									ArrayList<HierNet> links,
									boolean layers) {

		// Outside VD quasi full view only the selected routes are queried
		ArrayList<Integer> ids = null;
		if (!viewModel.vdQuasiFullView) {
			ids = getSelectedIds();
		}

		RouteSet usage =
			engine.routeData.findNetRoutes(links, ids, engine.routeFilter);
		if (usage == null || usage.size() == 0) {
			return;
		}
		engine.drawRoutes(g, usage, layers);
	}

	/**
	 * Draws the labels.
	 */
	@Override
	protected void drawLabels(Graphics2D g) {
		renderer.drawLabels(g);
	}

	/**
	 * Draws the grid for the current view.
	 *
	 * @param g the {@link Graphics} context
	 */
	@Override
	protected void drawGrid(Graphics2D g) {
		renderer.drawGrid(g);
	}

	/**
	 * Draws a single cell, in a particular color.
	 *
	 * @param g the {@link Graphics} context
	 * @param color the {@link Color}
	 * @param cell the {@link Cell} to draw
	 * @param view the viewable rectangle
	 */
	@Override
	protected final void drawColoredItem(Graphics2D g,
										Color color,
										Cell cell,
										Rectangle view) {
		renderer.drawColoredItem(g, color, cell, view);
	}

	/**
	 * Draws an instance terminal, or pin.
	 *
	 * @param g the {@link Graphics} context
	 * @param pin the pin
	 */
	@Override
	protected void drawNetlistItem(Graphics2D g, InstTerm pin) {
		renderer.drawNetlistItem(g, pin);
	}

	/**
	 * Draws all markers.
	 *
	 * @param g the {@link Graphics} context
	 */
	@Override
	protected void drawMarkers(Graphics2D g) {
		renderer.drawMarkers(g);
	}

	/**
	 * Draws the given port signal.
	 *
	 * @param g the {@link Graphics} context
	 * @param signal the signal to draw
	 */
	@Override
	protected void drawSignal(Graphics2D g, PortSignal signal) {
		renderer.drawSignal(g, signal);
	}

	/**
	 * Draws the given port signal in the given color.
	 *
	 * @param g the {@link Graphics} context
	 * @param bg the color
	 * @param signal the signal to draw
	 * @param view the viewable rectangle
	 */
	@Override
	protected final void drawColoredSignal(Graphics2D g,
									    Color bg,
									    PortSignal signal,
									    Rectangle view) {
		renderer.drawColoredSignal(g, bg, signal, view);
	}

	/**
	 * Draws the ruler for the current view.
	 *
	 * @param g the {@link Graphics} context
	 */
	@Override
	protected void drawRuler(Graphics2D g) {
		renderer.drawRuler(g);
	}

	/**
	 * Draws the physical pairs.
	 *
	 * @param g the {@link Graphics} context
	 * @param src the source set
	 * @param dst the destination set
	 */
	@Override
	protected void drawPhysPairs(Graphics2D g,
								ArrayList<HierNet> src,
								ArrayList<PhysItem> dst) {
		renderer.drawPhysPairs(g, src, dst);
	}

	/**
	 * Draws a set of floorplan items.
	 *
	 * @param g the {@link Graphics} context
	 * @param items the items to draw
	 */
	@Override
	protected void drawFloorplanItems(Graphics2D g,
									Collection<FloorplanItem> items) {
		renderer.drawFloorplanItems(g, items);
	}

	/**
	 * Draws the given set of timing data.
	 *
	 * @param g the {@link Graphics} context
	 * @param paths the paths to render
	 */
	@Override
	protected void drawTimingItems(Graphics2D g,
									Collection<TimingPath> paths) {
		renderer.drawTimingItems(g, paths);
	}

	// ====
	// RENDERING SUPPORT
	// ====

	/**
	 * Draws the given device part using the given composites.
	 *
	 * @param g the {@link Graphics} context
	 * @param part the part to draw
	 * @param cHover the hovered composite to use
	 * @param cNormal the un-hovered composite to use
	 */
	@Override
	protected final void drawDevicePart(Graphics2D g,
										DevicePart part,
										Composite cHover,
										Composite cNormal) {
		renderer.drawDevicePart(g, part, cHover, cNormal);
	}

	/**
	 * Draws an instance terminal, or pin.
	 *
	 * @param g the {@link Graphics} context
	 * @param pin the pin
	 * @param cHover the hovered composite to use
	 * @param cNormal the un-hovered composite to use
	 * @param sHover the hovered stroke to use
	 * @param sNormal the un-hovered stroke to use
	 */
	@Override
	protected void drawNetlistStyled(Graphics2D g,
									InstTerm pin,
									Composite cHover,
									Composite cNormal,
									Stroke sHover,
									Stroke sNormal) {
		renderer.drawNetlistStyled(g, pin, cHover, cNormal, sHover, sNormal);
	}

	/**
	 * Draws a single device cell.
	 *
	 * @param g the {@link Graphics} context
	 * @param cell the {@link DeviceCell} to draw
	 */
	@Override
	protected void drawDeviceCell(Graphics g, DeviceCell cell) {
		renderer.drawDeviceCell(cell);
	}

	/**
	 * Draws the given port signal.
	 *
	 * @param g the {@link Graphics} context
	 * @param signal the signal to draw
	 * @param cHover the hovered composite to use
	 * @param cNormal the un-hovered composite to use
	 * @param sHover the hovered stroke to use
	 * @param sNormal the un-hovered stroke to use
	 */
	@Override
	protected void drawSignalStyled(Graphics2D g,
									PortSignal signal,
									Composite cHover,
									Composite cNormal,
									Stroke sHover,
									Stroke sNormal) {
		renderer.drawSignalStyled(g, signal, cHover, cNormal, sHover, sNormal);
	}

	/**
	 * Draws the given device site.
	 *
	 * @param g the {@link Graphics} context
	 * @param site the site to draw
	 */
	@Override
	protected void drawSite(Graphics g, SiteGraphic site) {
		renderer.drawSite(site);
	}

	// ====
	// EVENT HANDLING
	// ====

	/**
	 * Processes the mouse move event.
	 *
	 * @param evt the {@link MouseEvent} being processed
	 */
	@Override
	public void onMouseMoved(MouseEvent evt) {
		view.statusBar.refresh();
	}

	/**
	 * Handles when the mouse exits the editor area.
	 *
	 * @param evt the {@link MouseEvent} being processed
	 */
	@Override
	public void onMouseExited(MouseEvent evt) {
		view.statusBar.refresh();
	}

	/**
	 * Handles when the mouse enters the editor area.
	 *
	 * @param evt the {@link MouseEvent} being processed
	 */
	@Override
	public void onMouseEntered(MouseEvent evt) {
		view.statusBar.refresh();
	}

	/**
	 * Passes the given net to the overlay, if any.
	 */
	public void selectNode(HierNet node) {

		if (overlay != null) {
			overlay.selectNode(node);
		}
	}

	/**
	 * Clears the overlay, if any.
	 */
	public void clearOverlay() {

		if (overlay != null) {
			overlay.clear();
		}
	}

	/**
	 * Picks the object at the given point.
	 *
	 * @param pt the cursor location
	 * @param select the 1st selection candidate, or {@code null}
	 * @param selections the selection list for comparison
	 *
	 * @return the picked data object
	 */
	@Override
	public final DataObject pickObject(Point pt,
									DataObject select,
									ArrayList<DataObject> selections) {
		if (!editReady) {
			return null;
		}

		engine.prepareTiles();
		engine.prepareRoutes();
		DataObject obj =
			pickHandler.pickObject(pt, select, selections);
		// Cleared after the pick for the same reason as in drawDevice, so the pick's hover results
		// do not stay around.
		engine.state.hoverTile = null;
		engine.state.hoverNode = null;
		return obj;
	}

	/**
	 * Determines which net lies below the given point.
	 *
	 * @param pt the cursor position
	 * @param selections the list the found net is added to, or {@code null}
	 *
	 * @return the found net, if any
	 */
	@Override
	protected Net pickNet(Point pt, ArrayList<DataObject> selections) {

		Integer routeId = viewModel.getRouteIdAt(pt);
		// The id is compared to -1 after auto-unboxing. A null from the model would throw here.
		if (routeId == -1) {
			return null;
		}

		RouteSet pattern =
			routeData.findRoutes(
				Arrays.asList(new Integer[] { routeId }), viewModel, true
				);
		if (pattern == null || pattern.size() == 0) {
			return null;
		}

		Net net = engine.findNet(pattern, pt);
		if (net != null && selections != null) {
			selections.add(net);
		}
		return net;
	}

	/**
	 * Determines what nets are found in the specified region.
	 *
	 * @param rect the region of interest
	 *
	 * @return the net list
	 */
	@Override
	protected ArrayList<Net> pickNetsInArea(Rectangle rect) {
		ArrayList<Integer> masks = viewModel.getRouteIdsIn(rect);
		// Returns null, not an empty list, when no route covers the area.
		if (masks.isEmpty()) {
			return null;
		}

		RouteSet pattern =
			routeData.findRoutes(masks, viewModel, true);
		if (pattern == null || pattern.size() == 0) {
			return null;
		}

		ArrayList<Net> nets = new ArrayList<>(pattern.size());
		for (RouteLink link : pattern.getLinks()) {
			nets.add(new Net(link.getNetId()));
		}
		return nets;
	}

	/**
	 * Picks the objects at the given point, once the engine is loaded.
	 *
	 * @param pt the cursor position
	 * @param selections the selection list (can be {@code null})
	 *
	 * @return the topmost object found, or {@code null}
	 */
	@Override
	public final DataObject pickObjects(Point pt,
										ArrayList<DataObject> selections) {
		if (!editReady) {
			return null;
		}

		DataObject select = null;

		if (getEngine().isLoaded()) {

			// While routing is pending or being started, clicks select nothing.
			if (canRouteNow()) {
				return select;
			}

			select = super.pickObjects(pt, selections);

		} else {
			select = null;
		}
		return select;
	}

	/**
	 * Picks the physical object beneath the specified point,
	 * or {@code null} if none.
	 *
	 * @param pt the cursor position
	 * @param dst the selection list
	 *
	 * @return the picked physical model object
	 */
	@Override
	protected PhysItem pickPhysItem(Point pt,
											ArrayList<DataObject> dst) {
		return pickHandler.pickPhysItem(pt, dst);
	}

	/**
	 * Determines what physical objects are found in the specified region.
	 *
	 * @param rect the region of interest
	 *
	 * @return the object list
	 */
	@Override
	protected ArrayList<PhysItem> physItemsInArea(Rectangle rect) {
		return pickHandler.physItemsInArea(rect);
	}

	/**
	 * Determines what placed objects (ports on their pins) are drawn in the specified region.
	 *
	 * @param rect the region of interest
	 *
	 * @return the object list
	 */
	@Override
	protected ArrayList<DataObject> placedObjectsInArea(Rectangle rect) {
		return pickHandler.placedObjectsInArea(rect);
	}

	/**
	 * Returns the pick handler, which the renderer tells where it drew the placed objects.
	 */
	public PickHandler getPickHandler() {
		return pickHandler;
	}

	/**
	 * Returns the device items of the engine.
	 */
	@Override
	public Collection<PartitionPin> getDeviceItems() {
		return engine.getPartitionPins();
	}

	/**
	 * Gets the ids of the currently selected routes.
	 *
	 * @return the selected route ids
	 */
	@Override
	public ArrayList<Integer> getSelectedIds() {
		return engine.getSelectedRouteIds();
	}

	/**
	 * Zooms to the bounds of the given objects.
	 *
	 * @param list
	 *            objects whose union establishes the bounds
	 * @param opacity
	 *            passed on to the zoom
	 */
	public void zoomToObjects(ArrayList<? extends DataObject> list,
							boolean opacity) {

		Rectangle rect = viewModel.getBounds(list);
		if (rect != null) {
			zoomTo(rect, opacity);
		}
	}

	/**
	 * Gets the current overlay panel.
	 *
	 * @return the {@link OverlayPanel}
	 */
	public OverlayPanel getOverlayPanel() {
		return getEditorFrame().getOverlayPanel();
	}

	/**
	 * Gets the current split pane.
	 *
	 * @return the {@link JSplitPane}
	 */
	public JSplitPane getSplitPane() {
		return getEditorFrame().getSplitPane();
	}

	/**
	 * Gets the route state of the overlay, or {@code null} without one.
	 */
	public ValueRecord<HierNet, InstTerm, ArrayList<PhysRoute>, SitePath>
						getRouteState(boolean flip) {
		return overlay != null ? overlay.getRouteState(flip) : null;
	}

	/**
	 * Gets the current net of the overlay, or {@code null} without one.
	 */
	public HierNet getCurrentNet() {
		return overlay != null ? overlay.getCurrentNet() : null;
	}

	/**
	 * Gets the engine.
	 */
	public FedEngine getEngine() {
		return engine;
	}

	/**
	 * Gets the layer.
	 */
	public int getLayerIndex() {
		return getEngine().getLayerIndex();
	}

	/**
	 * Gets the file.
	 */
	public File getFile() {
		return getEngine().getFile();
	}

	/**
	 * Gets the view info.
	 */
	@Override
	public ViewInfo getViewInfo() {
		return renderer.getViewInfo();
	}

	/**
	 * Gets the associated {@link FedModel}.
	 */
	public FedModel getFedModel() {
		// The cast assumes that only FedModel instances are set as this editor's view model.
		return (FedModel) viewModel;
	}

	/**
	 * Gets the device height.
	 *
	 * @return the device height
	 */
	@Override
	public final int getDeviceHeight() {

		if (getEngine().state == null) {
			return 0;
		}

		return getEngine().state.geometry.bounds.height;
	}

	/**
	 * Gets the X component of the offset, based on the viewable area.
	 */
	@Override
	public int getOffsetX() {

		Rectangle rect = getViewableArea();
		// Showing routing resources gives a larger offset, a third of the viewable area instead of
		// a quarter. For example, a width of 1200 gives 400 instead of 300.
		return viewModel.routingResourcesShown ? rect.width / 3 : rect.width / 4;
	}

	/**
	 * Gets the Y component of the offset, based on the viewable area.
	 */
	@Override
	public int getOffsetY() {

		Rectangle rect = getViewableArea();
		return viewModel.routingResourcesShown ? rect.height / 3 : rect.height / 4;
	}

	/**
	 * Gets the device width.
	 *
	 * @return the device width
	 */
	@Override
	public final int getDeviceWidth() {

		if (getEngine().state == null) {
			return 0;
		}

		return getEngine().state.geometry.bounds.width;
	}

	/**
	 * Gets the maximum expanded tile size.
	 * Used for limiting rectangle expansion.
	 *
	 * @return the maximum tile size.
	 */
	@Override
	protected final int getMaxTileSize() {

		final int max = 60000;
		// The device extent is capped at 60000, so the maximum is 60000 / 10 = 6000 for coarse
		// tiles and 60000 / 15 = 4000 otherwise.
		int size = Math.min(max, viewModel.getDeviceExtent());

		return viewModel.coarseTiles ? size /10 : size / 15;
	}

	/**
	 * Gets the snap grid spacing; defaults to 50 if the engine reports -1.
	 */
	@Override
	public final int getSnapGrid() {

		// -1 means no snap grid, and 50 is used instead.
		return getEngine().state.geometry.snapGrid != -1 ?
				getEngine().state.geometry.snapGrid : 50;
	}

	/**
	 * Gets the route ids of the current selection.
	 *
	 * @return the route ids, or {@code null} if nothing is selected
	 */
	public final HashSet<Long> getRouteIds() {
		// Returns null when the engine has no selection. An empty list is still converted.
		ArrayList<Integer> masks = engine.getSelectedRouteIds();
		if (masks == null) {
			return null;
		}
		return routeIndex.toRouteIds(masks);
	}

	/**
	 * Gets the zoom factor increase.
	 *
	 * @return the zoom factor
	 */
	@Override
	public float getZoomFactor() {
		return 1.5f;
	}

	/**
	 * Determines whether the engine is present.
	 */
	public final boolean isEngineReady() {
		return getEngine() != null;
	}

	/**
	 * Creates the panel.
	 */
	public EditorPanel createPanel(PanelKit kit) {
		panel = new EditorPanel(kit, this);
		return panel;
	}

	/**
	 * Returns {@code true} if we need to simplify the view;
	 * {@code false} otherwise.
	 */
	public boolean isLightView() {

		// Any one of these thresholds makes the view light. Even then, alwaysDetailed on the
		// FedModel overrides the result.
		boolean light = exportMode ||
				(viewModel.fullView && viewModel.viewFactor > 10000) ||
				viewModel.viewFactor > 150000 ||
				(viewModel.cellCount > 1000 &&
						viewModel.viewFactor > 60000);

		if (!light) {
			// The secondary rule applies only when routes are loaded and fully routed nets are
			// visible. The threshold then drops from 60000/150000 to 13000.
			light = viewModel.viewFactor > 13000
						&& viewModel.routesLoaded && viewModel.fullyRoutedVisible;
		}

		return !getFedModel().alwaysDetailed && light;
	}

	/**
	 * Determines whether an overlay is shown.
	 *
	 * @return {@code true} if an overlay is shown; otherwise, {@code false}
	 */
	@Override
	public boolean hasOverlay() {

		// Only an active overlay counts, and only while routing resources are shown.
		return viewModel.routingResourcesShown && overlay != null ?
				overlay.isActive() : false;
	}

	/**
	 * Determines whether the current view should be simplified.
	 */
	public boolean isSimplified() {

		// Views with fewer than 40 cells are always simplified.
		return isLightView() || viewModel.cellCount < 40;
	}

	/**
	 * Determines whether the view counts as full view; with routing
	 * resources shown or in export mode the engine is asked as well.
	 */
	@Override
	protected boolean isRoutingCheap() {

		// With routing resources hidden and no export, only the base check counts. Otherwise,
		// either the base check or the engine's check makes routing cheap.
		return !exportMode && !viewModel.routingResourcesShown ?
				super.isRoutingCheap() :
				super.isRoutingCheap() || engine.isRoutingCheap();
	}

	/**
	 * Determines whether the given position is within the drawing
	 * surface.
	 */
	@Override
	protected final boolean containsPoint(Point src) {
		return getEngine().containsPoint(src);
	}

	/**
	 * Determines whether the given rectangle is within the drawing
	 * surface.
	 */
	@Override
	protected final boolean containsRect(Rectangle src) {
		return getEngine().containsRect(src);
	}

	/**
	 * Determines whether the view is quasi full or full.
	 */
	@Override
	public boolean isQuasiFull() {

		return viewModel.fullView ||
				(getEngine().state.geometry.isQuasiFull() && !viewModel.showSites);
	}

	/**
	 * Determines whether the given device area is visible.
	 */
	@Override
	public final boolean isVisibleRect(Rectangle rect) {
		return rect != null &&
				(exportMode ||
				super.isVisibleRect(rect));
	}

	/**
	 * Determines whether the given device area is visible at the given level.
	 */
	@Override
	public final boolean isVisibleRectLevel(Rectangle rect, int level) {
		return rect != null &&
				(exportMode ||
				super.isVisibleRectLevel(rect, level));
	}

	/**
	 * Determines whether the given shape is visible.
	 */
	@Override
	public final boolean isVisibleShape(Shape shape) {
		return shape != null &&
				(exportMode ||
				super.isVisibleShape(shape));
	}

	/**
	 * Asks the editor to schedule a repaint as soon as possible.
	 */
	@Override
	public final void scheduleRepaint(final ViewRequest request) {

		// While suppressed, scheduled repaints are dropped, not queued.
		if (repaintSuppressed) {
			return;
		}

		if (AppEnvironment.isEventThread()) {
			doRepaint(request);
		} else {
			// Repaints off the event thread are posted to it. The editor may be cleaned up by the
			// time the task runs, so it checks for that first.
			SwingUtilities.invokeLater(() -> {

				if (isDead()) {
					return;
				}

				doRepaint(request);
			});
		}
	}

	/**
	 * Passes the specified framework event to the overlay.
	 */
	@Override
	public void onAction(FrameworkEvent evt) {

		if (viewModel.routingResourcesShown && overlay != null) {
			overlay.onAction(evt);
		}
	}

	/**
	 * Handles when an object is selected.
	 */
	@Override
	public void onObjectSelected(DataObject obj) {

		if (obj == null) {
			return;
		} else if (obj.getType() == DataType.NODE &&
				isNodeTrackingEnabled()) {

			RouteNode node = (RouteNode) obj;

			if (routeData.containsNode(node)) {
				requestRepaint();
			}
		}

		super.onObjectSelected(obj);
	}

	/**
	 * Intentionally empty.
	 */
	@Override
	public void onIdle() {
	}

	/**
	 * Listens for configuration updates on the current device
	 * and refreshes the viewport to keep things in sync.
	 */
	@Override
	public void onEvent(ConfigNotification evt) {

		if (evt == null) {
			return;
		}

		// Config events are ignored while the routing flag is set.
		if (FedUtils.routingFlag) {
			return;
		}

		if (!(evt.getType() instanceof ConfigEventType)) {
			return;
		}

		ConfigEventType type = (ConfigEventType) evt.getType();

		switch (type) {
			case FLOORPLAN_MODIFY:
			case PHY_BLOCK_ADD_INST:
				refreshView(-1);

				// Device items are only invalidated outside routing mode
				if (!viewModel.routingResourcesShown) {
					routeData.invalidateDeviceItems();
				}
				break;
			case LOC_CONSTRAINT_MODIFY:

				// The selection is reset only while a TCL command is running, not for interactive
				// edits.
				if (!AppEnvironment.isTclIdle()) {
					engine.resetSelection();
				}

				if (!viewModel.routingResourcesShown) {
					routeData.invalidateDeviceItems();
				}

				break;
			case LOC_CONSTRAINT_ADD:
			case LOC_CONSTRAINT_REMOVE:
				refreshView(-1);

				// Not forced, so syncConstraints does nothing when TCL is idle.
				syncConstraints(evt, false);

				if (!viewModel.routingResourcesShown) {
					routeData.invalidateDeviceItems();
				}
				break;
			case NETLIST_UPDATE:

				refreshView(-1);

				if (!viewModel.routingResourcesShown) {
					routeData.invalidateDeviceItems();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Snaps the given rectangle to the current scale, if needed.
	 *
	 * @param rect the {@link Rectangle} to fit
	 */
	private void autoFit(Rectangle rect) {

		if (viewModel.viewFactor > 10 &&
				viewModel.routingResourcesShown) {

			boolean repaint = true;
			double tsize = viewModel.onePixel * 10.0;

			// The cast binds before the multiply: with onePixel 1.7, tsize is 17.0 and scale is
			// (int)17.0 * 2 = 34.
			int scale = (int) tsize * 2;
			// If either side of the rectangle is at most twice the step, snapping to the coarse
			// step could collapse it, so one pixel is used and the snap is not told to repaint.
			if (scale >= rect.width || scale >= rect.height) {

				// Too small for the larger step; use a single pixel
				tsize = viewModel.onePixel;
				repaint = false;
			}

			RectUtils.snap(rect, tsize, repaint);
		}
	}

	/**
	 * Toggles the display of routing resources on-the-fly.
	 */
	public final void toggleRoutingResources() {

		if (isDead()) {
			return;
		}

		renderer.routeRenderer.reset();

		updateModel();

		/*
		 * Nothing to do if the current state already matches the
		 * preference, unless the restricted TCL mode forces a toggle.
		 */
		boolean flip = FedUtils.isRoutingResourcesShown(context);
		// With the model already in the preferred state, the toggle is a no-op. Only restricted
		// TCL mode forces the opposite state.
		if (viewModel.routingResourcesShown == flip) {
			if (!AppEnvironment.isRestrictedTcl()) {
				return;
			}
			flip = !viewModel.routingResourcesShown;
		}

		if (view.canvas == null) {

			CustomOptionPane.showMessage(getParentComponent(), "Routing Resources Missing",
						"Device", JOptionPane.ERROR_MESSAGE);
			return;
		}

		// Show a busy cursor while the engine is reloaded
		final Cursor orig = view.canvas.getCursor();
		view.canvas.setCursor(SwingCursors.waitCursor);

		// Remember what was visible before the reload
		Collection<PartitionPin> before = null;
		ArrayList<DeviceSite> sites = null;
		if (!viewModel.fullView) {

			before = engine.getPinsIn(getViewableArea());
			if (before.size() < 6) {
				sites = engine.getSitesIn(getViewableArea(), true);
			}
		}

		long time = Clock.now();
		// Compared before the model changes. If the view was fitted to the window, it is fitted
		// again rather than scrolled to the old area.
		boolean autofit = getScaleFactor() == getFitScaleFactor() ? true : false;

		FedModel other =
			FedModel.create(
					design, device, getLayerIndex(), flip);
		setViewModel(other);
		loadEngine(getLayerIndex(), getFile(), flip);
		// editReady is cleared again after loadEngine set it, so no paint or pick happens before
		// the viewport is restored. It is set back to true on the event thread below.
		editReady = false;
		if (!design.hasModel(other)) {
			design.addModel(other);
		}
		updateModel();

		imageCache.invalidate();

		view.updateLayout();
		panel.refresh();

		refreshView(-1);
		updateViewFlags();
		updateFlags();

		// Find an area to return to: the first known site, else the pins
		Rectangle map = null;
		if (before != null) {

			if (sites != null) {

				loop:
					for (DeviceSite site : sites) {
						Rectangle found = engine.getSiteBounds(site);
						if (found != null) {
							map = found;
							break loop;
						}
					}
			}

			if (map == null) {

				for (PartitionPin pin : before) {

					Rectangle rect = engine.getPinBounds(pin);
					if (rect != null) {
							map = map == null ? rect :
								map.union(rect);
					}
				}
			}
		}
		final Rectangle select = map;

		if (AppEnvironment.isEventThread()) {
			editReady = true;
			if (select != null && !autofit) {
				autoFit(select);
				scrollTo(select, false, false);
			} else {
				fitToView(false);
			}
			view.updateScrollBars();
			requestRepaint();
		} else {
			// Off the event thread, viewport changes are deferred. The autofit preference is only
			// checked on this deferred path.
			SwingUtilities.invokeLater(() -> {

				if (isDead()) {
					return;
				}

				editReady = true;
				if (select != null && !autofit) {
					autoFit(select);
					scrollTo(select, false, false);
				} else {
					fitToView(false);
				}
				view.updateScrollBars();
				requestRepaint();

				if (framework.getBooleanPreference("AUTOFIT_SELECTION_TOGGLING_ROUTING_RESOURCES", false)) {
					view.autofitSelection();
				}
			});
		}

		FedUtils.updateRoutingActions(this);
		FedUtils.updateLayerControls(this);
		FedUtils.updateToolbar(this);

		// The cursor is restored right away, even when the viewport update above is still pending
		// on the event thread.
		view.canvas.setCursor(orig);
		PerfLog.logElapsed(
			"FedEditor.processToggleRoutingResources: ", time, 0.30f);
	}

	/**
	 * Updates the display flags of the view model.
	 * Sensitive to viewport changes, so it can be called often.
	 */
	@Override
	public final void updateFlags() {

		// Export forces a full, detailed view with every site, tile, pin and routing overlay
		// turned off. routesLoaded then just follows whether routing resources are shown.
		if (exportMode) {

			viewModel.showSites = false;
			viewModel.showSiteLabels = false;
			viewModel.showTiles = false;
			viewModel.showTileLabels = false;
			viewModel.showPins = false;
			viewModel.showPinLabels = false;
			viewModel.showClockRegions = false;
			viewModel.showIoBanks = false;
			viewModel.showWires = false;
			viewModel.showNodes = false;
			viewModel.showPips = false;
			viewModel.showArcs = false;

			viewModel.quasiFullView = true;
			viewModel.fullView = true;
			viewModel.detailMode = true;

			viewModel.viewLevel = 0;

			viewModel.routesLoaded = viewModel.routingResourcesShown;
			return;
		}

		// Full view is decided first, since isQuasiFull and the site flags below depend on it.
		viewModel.fullView = isRoutingCheap();

		// In full view these flags are off; otherwise the model decides
		if (viewModel.fullView) {

			viewModel.showSites = false;
			viewModel.showSiteLabels = false;
			viewModel.showTiles = false;
			viewModel.showTileLabels = false;
			viewModel.showPins = false;
			viewModel.showPinLabels = false;
			viewModel.showClockRegions = false;
			viewModel.showIoBanks = false;

		} else {

			viewModel.showSites = viewModel.isSitesVisible();
			viewModel.showSiteLabels = viewModel.isSiteLabelsVisible();
			viewModel.showTiles = viewModel.isTilesVisible();
			viewModel.showTileLabels = viewModel.isTileLabelsVisible();
			viewModel.showPins = viewModel.isPinsVisible();
			viewModel.showPinLabels = viewModel.isPinLabelsVisible();
			viewModel.showClockRegions = viewModel.isClockRegionsVisible();
			viewModel.showIoBanks = viewModel.isIoBanksVisible();
		}

		viewModel.quasiFullView = isQuasiFull();
		viewModel.detailMode = FedUtils.isDetailMode(this);

		if (!viewModel.detailMode) {
			renderer.routeRenderer.reset();
		}

		// Computed after detailMode, so the route renderer reset above has already run for
		// non-detail views.
		viewModel.routesLoaded = routeData.hasRoutes(viewModel, engine.getLoadedRoutes());

		if (viewModel.routingResourcesShown) {

			if (viewModel.fullView) {

				viewModel.showNodes = false;
				viewModel.showWires = false;
				viewModel.showPips = false;
				viewModel.showArcs = false;

			} else {
				viewModel.showNodes = viewModel.isNodesVisible();
				viewModel.showWires = viewModel.isWiresVisible();
				viewModel.showPips = viewModel.isPipsVisible();
				viewModel.showArcs = viewModel.isArcsVisible();
			}

		} else {

			viewModel.showNodes = false;
			viewModel.showArcs = false;
			viewModel.showWires = false;
			viewModel.showPips = false;
			// Route highlighting is switched off only when routing resources are hidden. It is
			// never switched on here.
			viewModel.routeHighlight = false;
		}
	}

	/**
	 * Updates the model and resets the engine selection.
	 */
	@Override
	public void refreshRouting(boolean clear) {

		updateModel();

		engine.resetSelection();
	}

	/**
	 * Requests a viewport repaint, unless repaints are being skipped.
	 */
	@Override
	public void requestRepaint() {

		if (skipNextPaint) {
			return;
		}

		// A set skipNextRepaint drops exactly one request. skipNextPaint drops all requests while
		// it stays set.
		if (skipNextRepaint) {
			skipNextRepaint = false;
			return;
		}

		super.requestRepaint();
	}

	/**
	 * Refreshes the routing if requested, then repaints.
	 *
	 * @param result {@code true} to refresh the routing first
	 */
	@Override
	public void onStateChanged(boolean result) {

		if (result) {
			refreshRouting(true);
		}
		// Goes to the base class, so the skip flags of this class's requestRepaint do not apply to
		// state changes.
		super.requestRepaint();
	}

	/**
	 * Suppresses repaints, if the specified is {@code true}.
	 */
	public void setRepaintSuppressed(boolean flag) {
		repaintSuppressed = flag;
	}

	/**
	 * Handles the change to the specified device site.
	 */
	@Override
	public void onSiteChanged(SiteRecord site) {

		DeviceSite dev = site.getSite();

		if (dev == null) {
			return;
		}

		// Sites still being loaded are skipped. The engine is updated only for sites that have
		// finished loading.
		if (siteLoader.isLoading(dev)) {
			return;
		}

		getEngine().updateSite(dev, site);
	}

	/**
	 * Handles the reset command.
	 */
	@Override
	public void onReset() {

		// A set_param command in restricted TCL mode does not trigger a reset. Its refresh is
		// handled in onCommand.
		if (AppEnvironment.isRestrictedTcl()
				&& TclConsole.getInstance().getCurrentCommand().contains("set_param")) {
			return;
		}

		refreshView(-1);
		refreshRouting(true);
		refreshSelection(false);
	}

	/**
	 * Handles when the mouse is pressed.
	 */
	@Override
	public final boolean onMousePressed(MouseEvent evt) {

		if (!editReady) {
			return false;
		}

		updateModel();

		return getEngine().isLoaded() &&
				super.onMousePressed(evt);
	}

	/**
	 * Resets the engine processing on the event thread, repainting if
	 * specified.
	 *
	 * @param refresh if {@code true}, repaint as well
	 */
	public final void refreshDeferred(boolean refresh) {

		if (AppEnvironment.isEventThread()) {
			applyRefresh(refresh);
		} else {
			SwingUtilities.invokeLater(() -> {

				if (isDead()) {
					return;
				}

				applyRefresh(refresh);
			});
		}
	}

	/**
	 * Handles the receipt of the specified TCL command.
	 */
	@Override
	public void onCommand(String tcl) {

		if (!tcl.equals("set_param")) {
			return;
		}

		SwingUtilities.invokeLater(() -> {

			// The check runs on the event thread later on, so the TCL state may have changed since
			// the command arrived.
			if (isDead() || AppEnvironment.isTclIdle()) {
				return;
			}

			refreshSelection(true);
		});
	}

	/**
	 * Intentionally empty.
	 */
	@Override
	public void onCommandUpdate(String string) {
	}

	/**
	 * Updates the engine's backdrop of the sites named by the notification.
	 */
	public void syncConstraints(ConfigNotification note,
								boolean force) {

		// Unless forced, this runs only while TCL is busy.
		if (AppEnvironment.isTclIdle() &&
				!force) {
			return;
		}

		// Sites of the first argument
		SiteIterator it =
			new SiteList(note.getArgument(0), false)
				.siteIterator();
		while(it.hasNext()) {
			DeviceSite site =
				it.next(getSiteContext())
					.getSite();
			if (engine.hasSite(site)) {

				SiteRecord rec =
					getSiteTable().getRecord(site);
				engine.updateBackdrop(site, rec);
			}
		}

		// Sites of the second argument
		it = new SiteList(note.getArgument(1), false)
				.siteIterator();
		while(it.hasNext()) {
			DeviceSite site =
				it.next(getSiteContext())
					.getSite();
			if (engine.hasSite(site)) {

				SiteRecord rec =
					getSiteTable().getRecord(site);
				engine.updateBackdrop(site, rec);
			}
		}
	}

	/**
	 * Handles when the given mouse event is released.
	 */
	@Override
	public final void onMouseReleased(MouseEvent evt) {

		if (!editReady) {
			return;
		}

		updateModel();

		if (getEngine().isLoaded()) {
			super.onMouseReleased(evt);
		}
	}

	/**
	 * Updates the engine from the model.
	 *
	 * @return {@code true} if there is a view model
	 */
	@Override
	public boolean updateModel() {

		engine.update(this,
				getFedModel(), options);

		return viewModel != null;
	}

	/**
	 * Handles when the given mouse event is dragged.
	 */
	@Override
	public final void onMouseDragged(MouseEvent evt) {

		if (!editReady) {
			return;
		}

		updateModel();

		if (getEngine().isLoaded()) {
			super.onMouseDragged(evt);
		}
	}

	/**
	 * Disposes of the given {@link FedEngine} once it is no longer used.
	 *
	 * @param engine the engine to remove
	 */
	private void disposeEngine(FedEngine engine) {

		if (engine == null) {
			return;
		}

		// Disposes the engine right away if no other editor holds it. Otherwise this editor's hold
		// is released and the cache is checked again, so the last holder frees the resource.
		if (EngineCache.isUnused(design.getId(),
				engine.getLayerIndex(),
				engine.withRoutes)) {

			engine.cleanup();
		} else {

			EngineCache.release(design.getId(),
					engine.getLayerIndex(),
					engine.withRoutes);

			// Recheck now
			if (EngineCache.isUnused(design.getId(),
					engine.getLayerIndex(),
					engine.withRoutes)) {

				// The resource is released only on the path where this editor let go of a shared
				// engine. An engine that was already unused is only cleaned up.
				getResourceManager().release(engine.getResource());
				engine.cleanup();
			}
		}
	}

	/**
	 * Clears the caches.
	 *
	 * @param window the index passed on to the route renderer
	 */
	private void clearCaches(int window) {

		if (pickHandler != null) {
			pickHandler.clearCache();
		}
		if (renderer != null) {
			renderer.clearCache();
			renderer.routeRenderer.invalidate(window);
		}
		if (engine != null) {
			engine.tileCache.clearCache();
		}

		if (routeData != null) {
			routeData.clearVisibleCache();
			routeData.clearRouteCache();
		}
	}

	/**
	 * Prepares the engine and the visible route ids before rendering.
	 */
	@Override
	protected void onPreRender() {
		super.onPreRender();

		engine.beginRender();

		/*
		 * Outside detail mode, collect the selected route ids once per
		 * render when many items are highlighted or selected.
		 */
		visibleRouteIds = null;
		if (!viewModel.detailMode) {

			HighlightManager hm = context.getHighlightManager();
			CellSelection cs = design.getCellSelection();

			// Route ids are collected only when something is highlighted or selected and one of
			// the two has more than 1000 entries. Otherwise visibleRouteIds stays null.
			if (((!hm.isEmpty()) ||
					cs.hasSelection()) &&
					(hm.size() > 1000 ||
					cs.size() > 1000)) {

				visibleRouteIds = getRouteIds();
			}
		}
	}

	/**
	 * Updates the view flags of the model.
	 * Sensitive to the current viewport dimensions.
	 */
	@Override
	protected void updateViewFlags() {

		// The engine is updated from the model before the base flags are computed.
		// routingResourcesShown is refreshed before the flags that depend on it.
		updateModel();
		super.updateViewFlags();

		// Set before the branch below, so its value decides which net statistics are computed.
		viewModel.routingResourcesShown = viewModel.isRoutingResourcesShown();

		if (exportMode) {

			viewModel.vdQuasiFullView = true;
			viewModel.tileSizeOfDot = true;
		} else {

			viewModel.vdQuasiFullView = engine.isVdQuasiFull(viewBounds);
			viewModel.tileSizeOfDot = engine.isTileSizeOfDot();
		}

		engine.setViewFactor(viewModel.viewFactor);
		engine.setViewLevel(viewModel.viewLevel);

		if (PerfLog.debugEnabled) {
			PerfLog.debug("--------------------------------------------------------------");
			PerfLog.debug("Is Tile Size of a Dot: " + viewModel.tileSizeOfDot);
			PerfLog.debug("Is Full View: " + viewModel.fullView);
			PerfLog.debug("Is Quasi Full View: " + viewModel.quasiFullView);
			PerfLog.debug("Is VD Quasi Full View: " + viewModel.vdQuasiFullView);
			PerfLog.debug("Scale Factor (x100): " + (getScaleFactor() * 100.0));
			PerfLog.debug("Min Scale Factor (x100): " + (viewModel.minScaleFactor * 100.0));
			PerfLog.debug("One Pixel: " + viewModel.onePixel);
			PerfLog.debug("Visible Tiles On Screen (View Factor): " + viewModel.viewFactor);
			PerfLog.debug("View Level: " + viewModel.viewLevel);
			PerfLog.debug("Viewable Area: " + getViewableArea());
			PerfLog.debug("Viewable and Damaged Area: " + getDamagedArea());
		}

		if (viewModel.routingResourcesShown) {

			viewModel.netCount = viewModel.getNetCount();
			viewModel.hasFullyRoutedNets = viewModel.hasFullyRoutedLayerNets();
			viewModel.hasUnroutedNets = viewModel.hasUnroutedLayerNets();
			viewModel.hasPartiallyRoutedNets = viewModel.hasPartiallyRoutedLayerNets();

			viewModel.fullyRoutedVisible = viewModel.hasFullyRoutedNets &&
				FedUtils.isFullyRoutedVisible();

			viewModel.unroutedVisible = viewModel.hasUnroutedNets &&
				FedUtils.isUnroutedNetVisible();

			viewModel.partiallyRoutedVisible = viewModel.hasPartiallyRoutedNets &&
				FedUtils.isPartiallyRoutedVisible();

			// Check the color preferences
			viewModel.conflictColorEnabled = framework.isColorEnabled(
					ColorKey.CONFLICT_NET);

			// Depends on routingResourcesShown being set above. Without routing resources,
			// overlayShown keeps its previous value.
			viewModel.overlayShown = hasOverlay();

			if (PerfLog.debugEnabled) {
				PerfLog.debug("Has Fully Routed Layer Nets: " + viewModel.hasFullyRoutedNets);
				PerfLog.debug("Has Unrouted Layer Nets: " + viewModel.hasUnroutedNets);
				PerfLog.debug("Has Partially Routed Layer Nets: " + viewModel.hasPartiallyRoutedNets);
				PerfLog.debug("Number of Nets: " + viewModel.netCount);
				PerfLog.debug("Number of Cells: " + viewModel.cellCount);
			}

		} else {

			viewModel.netCount = 0L;
			viewModel.hasFullyRoutedNets = false;
			viewModel.hasUnroutedNets = false;
			viewModel.hasPartiallyRoutedNets = false;
			viewModel.fullyRoutedVisible = false;
			viewModel.unroutedVisible = false;
			viewModel.partiallyRoutedVisible = false;
			viewModel.conflictColorEnabled = false;
		}
	}

	/**
	 * Loads the engine, reusing a cached one when possible.
	 */
	private void loadEngine(int layer, File file, boolean flag) {
		editReady = false;
		setEnabled(false);

		// Routes are reset only when at least one engine variant has not been cached yet; once
		// both the plain and the full engine exist, switching between them keeps the loaded route
		// data.
		if (plainEngine == null || fullEngine == null) {
			routeData.resetRoutes();
		}

		if (AppEnvironment.isDebugMode()) {
			((PinProperty) getComponent()).setBusy(true);
		}

		File model = file != null ? file :
				design.getLayerFiles().getLayerFile(layer);
		if (model != null && getResourceHandle() != null) {

			// The flag picks the variant: true reuses the cached engine with routing resources,
			// false the one without. Only a missing variant is acquired from the shared cache.
			if (flag && fullEngine != null) {
				engine = fullEngine;
			} else if (!flag && plainEngine != null) {
				engine = plainEngine;
			} else {

				engine = EngineCache.acquire(
						this,
						getResourceManager(), getFedModel(),
						layer,
						model,
						options,
						flag);

				// The acquired engine goes into the slot that matches its own withRoutes field,
				// not the flag. The next toggle then finds the cached variant that was really
				// built.
				if (engine.withRoutes) {
					fullEngine = engine;
				} else {
					plainEngine = engine;
				}
			}
			getFedModel().setEngine(engine);
			updateModel();
			refreshEditor();

		} else {

			// Without a model file or a resource handle, the engine is built directly and is not
			// registered in the EngineCache. It is kept in neither the plain nor the full slot.
			engine = new FedEngine(
						this, getFedModel(), layer, model,
						options, flag);

			// Without engine state the editor cannot be used
			if (engine.state == null) {
				// Cleanup nulls the panel, engine, renderer, pick handler and overlay. Returning
				// here skips the renderer and pick handler creation below, so editReady stays
				// false.
				cleanup();
				return;
			}
		}
		setEnabled(true);

		renderer = new Renderer(this);
		pickHandler = new PickHandler(this);

		// The overlay is created only once, on the first load that shows routing resources. A
		// later reload without them keeps the existing overlay and does not create a new one.
		if (viewModel.routingResourcesShown && overlay == null) {
			overlay =
				new NetEditOverlay(this);
			if (view.getNetEditPanel() != null) {
				view.getNetEditPanel().setEditor(this);
			}
		}
		// Set last, so paint, pick and mouse handlers ignore the editor until the renderer and
		// pick handler exist.
		editReady = true;
	}

	/**
	 * Executes the actual repaint operation and notifies listeners.
	 */
	private void doRepaint(final ViewRequest request) {

		if (isDead()) {
			return;
		}

		// Runs on the event thread, either called directly there or posted by scheduleRepaint.
		panel.update();

		getEngine().resetProcessing();
		requestRepaint();

		getEditorFrame().revalidateOverlays();

		FrameworkEvent evt =
			new FrameworkEvent(282,
							this,
							request == null ?
								ViewScope.Viewable :
								request.getScope());
		framework.fire(evt);
	}

	/**
	 * Determines whether routing is pending; if so, starts it unless a
	 * query or background task is already running.
	 *
	 * @return {@code true} if routing is pending; otherwise, {@code false}
	 */
	@Override
	protected boolean canRouteNow() {

		if (!viewModel.routingResourcesShown ||
				!routeData.needsRouting()) {
			return false;
		}

		// A running query or background task still counts as pending, so callers stop picking.
		// Routing is not started a second time.
		if (isQueryRunning()) {
			return true;
		}

		if (AppEnvironment.isBackgroundTaskActive()) {
			return true;
		}

		FedUtils.applyDesignRouting(
				context, this);
		return true;
	}

	/**
	 * Refreshes the search settings, repainting if specified.
	 *
	 * @param repaint {@code true} if we should repaint
	 */
	private void refreshSelection(boolean repaint) {

		FedUtils.refreshSearchSettings(this);

		if (repaint) {
			requestRepaint();
		}
	}

	/**
	 * Resets the engine processing and refreshes the panel.
	 */
	private void applyRefresh(boolean repaint) {

		getEngine().resetProcessing();
		if (repaint) {
			requestRepaint();
		}
		panel.refreshContents();
	}
}

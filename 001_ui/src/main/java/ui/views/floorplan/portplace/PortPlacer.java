package ui.views.floorplan.portplace;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import javax.swing.JOptionPane;

import ui.ProjectWindow;
import ui.TclConsole;
import ui.actions.PblockCommands2;
import ui.actions.PortCommands;
import ui.boards.widgets.TaskRunner;
import ui.data.prefs.Cell;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.Design;
import ui.data.prefs.DesignData;
import ui.data.prefs.Pblock;
import ui.data.device.cells.DeviceCell;
import ui.data.device.cells.DeviceSlot;
import ui.data.device.pins.DeviceConstraint;
import ui.data.device.partition.PartitionPin;
import ui.data.device.part.Part;
import ui.data.device.polarity.PinPolarity;
import ui.data.netlist.iterators.CellIterator;
import ui.data.device.group.DeviceGroup;
import ui.data.device.placement.PlacementSites;
import ui.data.device.placement.SlotIterator;
import ui.data.device.site.DeviceSite;
import ui.views.fed.model.FedModel;
import ui.data.hd.PlacementRules;
import ui.data.netlist.Terminal;
import ui.data.netlist.terminals.NetlistNodes;
import ui.data.netlist.terminals.PortNetlist;
import ui.data.ahier.TerminalIterator;
import ui.data.perf.timing.PerfTimer;
import ui.data.place.PlaceOptions;
import ui.data.place.PlacementApi;
import ui.data.signal.PortSignal;
import ui.data.signal.SignalTree;
import ui.frmwork.ColorKey;
import ui.frmwork.Preferences;
import ui.project.Project;
import ui.utils.AppEnvironment;
import ui.utils.Clock;
import ui.utils.EditMode;
import ui.utils.StringUtils2;
import ui.utils.ViewMode;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.graphics.AntialiasingHelper;
import ui.utils.swing.graphics.GeometryUtils;
import ui.utils.swing.color.Colors;
import ui.views.FloorplanView;
import ui.views.fededitor.BaseEditor;
import ui.views.routing.util.FedUtils;

public final class PortPlacer implements InteractionHandler
{

	BaseEditor editor;
	private ProjectWindow frame;
	Design design;
	Point dragStart;
	private Point currentPoint;
	private ArrayList<Rectangle> previewRects;
	private ArrayList<Rectangle> gridRects;
	public ArrayList<PortSignal> selectedSignals;
	private ArrayList<Cell> sourceItems;
	private String statusText;
	private PortNetlist placementNetlist;
	private PlacementSites placementSites;
	private boolean placeable;
	private FloorplanView portSource;
	private ArrayList<DeviceGroup> devices;

	static String placePortsLabel = "Place Ports"; 
	static String placingPortsLabel = "Placing Ports";


	/**
	 * Constructor.
	 */
	public PortPlacer(BaseEditor editor)
	{
		super();
		this.editor = editor;
		this.portSource = editor.getFloorplanView();
		this.frame = editor.getFloorplanView().getProjectWindow();
		this.design = editor.getDesign();
		dragStart = null;
		currentPoint = null;
		previewRects = null;
		selectedSignals = null;
		sourceItems = null;
	}


	/**
	 * Constructor.
	 */
	public PortPlacer(BaseEditor editor,
			ArrayList<PortSignal> signals)
	{
		this(editor);
		selectedSignals = signals;
	}


	/**
	 * Returns the selected ports that have bounds, if a port is located at
	 * the given point, or null otherwise.
	 */
	public ArrayList<PortSignal> findPortsAt(MouseEvent e, boolean selectedOnly)
	{
		return findPorts(new Point(e.getX(), e.getY()), selectedOnly);
	}


	public Part getDeviceModel()
	{
		return design.getPart();
	}


	/**
	 * Returns the selected ports that have bounds, if a port is located at
	 * the given point, or null otherwise.
	 */
	public ArrayList<PortSignal> findPorts(Point p,
			boolean selectedOnly)
	{
		// Only the object under the point decides whether anything is returned; the result then
		// holds every selected port that has bounds, not just that one.
		DataObject obj = editor.findObjectAt(p, null);
		if (obj == null)
			return null;

		// If selectedOnly is true, only return if obj is
		// one of the currently selected objects.
		if (selectedOnly == true)
			if (design.getSelection().contains(obj) == false)
				return null;

		BlockKind objType = obj.getDataType();
		// Only handle ports.
		if (objType != DataType.PORT)
			return null;
		
		// The type fits, now find those selected ports with non-null bounds.
		ArrayList<DataObject> portList = design.getSelection().getObjectsOfType(DataType.PORT);
        ArrayList<PortSignal> filteredPorts = new ArrayList<PortSignal>(portList.size());
		for (DataObject element:portList)
        {
            PortSignal port = (PortSignal)element;
			Rectangle bounds = getSiteIndex().getPortBounds(port, false);
			if (bounds != null)
				filteredPorts.add(port);
        }
		// An empty result is returned as null, so callers test only for null.
		if (filteredPorts.size() == 0)
			return null;

		return filteredPorts;
	}


	public boolean tryPickPorts(MouseEvent e, boolean selectedOnly)
	{
		return pickPorts(new Point(e.getX(), e.getY()), selectedOnly);
	}


	public boolean pickPorts(Point p, boolean selectedOnly)
	{
		selectedSignals = findPorts(p, selectedOnly);
		return selectedSignals != null;
	}


	/**
	 * Initialize state for a fresh placement operation with
	 * the currently selected ports.  Call this in cases
	 * where dragStart is not set as part of the caller's
	 * initialization. No locations computed yet.
	 */
	private void initPlacement()
	{
		// gridRects must already exist, as it does after clearSelection; an empty selection skips
		// the grid and leaves dragStart as it was.
		if (selectedSignals.size() > 0)
		{
			dragStart = new Point(0,0);
			gridRects.clear();
			layoutGrid();
		}
		sourceItems = collectPortItems();
		currentPoint = null;
	}


	/**
	 * Press event.  Start placing the selected ports from the press position.
	 */
	@Override
	public void onMousePressed(Point p)
	{
		clearSelection();
		selectedSignals = findPorts(p, true);
		if (selectedSignals == null)
		{
			reset();
			return;
		}
		dragStart = editor.toDocPoint(p.x, p.y);
		initPlacement();
	}


	private ArrayList<Cell> collectPortItems()
	{
		ArrayList<Cell> items = new ArrayList<Cell>(selectedSignals.size());
		for (PortSignal signal:selectedSignals)
		{
			items.add(design.getNetData().getCell(signal));
		}
		return items;
	}


	/**
	 * Press event.  
	 * Used to indicate that a drag operation may start.
	 */
	public boolean canStartDrag(MouseEvent e)
	{
		return true;
	}


	/**
	 * The DND code calls this to determine if it can drop here.
	 * @param p Drop location.
	 * @return true if the ports can be dropped here.
	 */
	@Override
	public boolean canDropAt(Point p)
	{
		Point currentDocPoint = new Point(p.x, p.y);
		// The drag position is converted to document space only for this comparison; when it
		// matches the last previewed point, the cached placeable result is reused instead of
		// running placement again on every drag event.
		if ((currentPoint == null) || (editor.toDocument(currentDocPoint).equals(currentPoint) == false))
		{
			// New location or haven't placed anywhere yet. Must preview at new location.
			if (hasBlockedPort())
			{
				// Blocked ports only preview where they can be placed.
				if (canPlaceAt(currentDocPoint))
				{
					placeable = previewAt(currentDocPoint);
					return true;
				}
				else
				{
					placeable = false;
					return false;
				}
			}
			else
			{
				// Always allow previews at locations, if not blocked port.
				placeable = previewAt(currentDocPoint);
				return placeable;
			}
		}
		else
		{
			// currentPoint is equal to drag point.
			// Return the result computed for this point before.
			return placeable;
		}
	}


	/**
	 * Uses the placement rules to determine if ports can be placed at document location p.
	 * Called during drag operation when a port is blocked.
	 * @param p Document location.
	 * @return true, if all selected ports are blocked and may be placed at the partition pin at p.
	 */
	private boolean canPlaceAt(Point p)
	{
		// Every selected port must be blocked for this to pass; a mix of blocked and unblocked
		// ports always fails here, while hasBlockedPort needs only one.
		PlacementRules cell = design.getPlacementRules();
		for (PortSignal signal : selectedSignals)
		{
			if (signal.isBlockedBy(cell) == false)
				return false;
		}
		// find partition pin at p.
		PartitionPin c = getSiteIndex().findPartitionPin(editor.transform.toModel(p));
		if (c == null)
			return false;
		// A violation found for the whole selection at this partition pin rejects the location
		// even when a pin exists.
		if (cell.findViolation(selectedSignals, c) != null)
			return false;
		return true;

	}


	/**
	 * Pop up port chooser. 
	 * @param p Document location.
	 * @return true if port chooser was shown. Otherwise, false.
	 */
	private boolean showPortChooser(Point p)
	{
		// In the top view with a locked editor the chooser is skipped and the caller goes on to
		// reset.
		boolean isTopView = frame.getViewSettings().isTopView();
		if (isTopView && AppEnvironment.isLocked(editor))
		{
			return false;
		}
		PartitionPin c = getSiteIndex().findPartitionPin(editor.transform.toModel(p));
		// The chooser runs as a background task holding this placer, so the caller must not reset
		// state when true is returned.
		Pin task = new Pin(this, c);
		new TaskRunner(editor.getDialogParent(), task).start();
		return true;
	}


	/**
	 * Mouse moved.  Update the cursor and preview.
	 * @param e MouseEvent.
	 */
	public void onMouseMoved(MouseEvent e)
	{
		updateCursor(e);
	}


	/**
	 * Mouse dragged.  Update the cursor and preview.
	 * @param e MouseEvent.
	 */
	public void onMouseDragged(MouseEvent e)
	{
		updateCursor(e);
	}


	/**
	 * Focus interface. Ignored.
	 */
	@Override
	public void onFocusChanged(boolean isOnFocus) {
	}


	/**
	 * Update the cursor icon. Sets it to the move cursor or the no-drop cursor
	 * as appropriate.
	 * @param e MouseEvent.
	 */
	private void updateCursor(MouseEvent e)
	{
		// Clear the tool tip.
		editor.clearToolTip();
		boolean placeable;
		// When placement is disabled, canDropAt is never called, so no preview is drawn and the
		// no-drop cursor is shown.
		placeable = !AppEnvironment.isPlacementDisabled();
		if (placeable)
			placeable = canDropAt(new Point(e.getX(), e.getY()));
		Cursor c;
		if (placeable)
			c = Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
		else
			c = DragSource.DefaultMoveNoDrop;
		editor.setCursor(c);
	}


	public void cancelPlacement()
	{
		// Reset and restore state to before we started mouse actions.
		editor.clearToolTip();
		reset();
	}


	/**
	 * Update drag preview locations for floorplan positions to the current
	 * document position and draw the ghost rects.
	 * @param docPosition
	 * @return true  if preview location results in a complete placement.
	 */
	private boolean previewAt(Point docPosition)
	{
		// Source items are hidden only on the first preview of a drag, when currentPoint is still
		// null, so the ports are drawn at the ghost position and not also at their old place.
		if ((currentPoint == null) && ((sourceItems != null)))
			editor.hideItems(sourceItems);
		// Placement must run before currentPoint and the preview rects are updated, because
		// computePreviewRects reads the sites this call fills.
		boolean valid = placeAt(docPosition);
		currentPoint = editor.toDocPoint(docPosition.x, docPosition.y);
		previewRects = computePreviewRects();
		drawPreview();
		return valid;
	}


	private void drawPreview()
	{

		if (currentPoint == null)
			return;
		BaseEditor editor = this.editor;
		// The graphics are scaled and translated to document space so the preview rects, which are
		// in document coordinates, land on the right pixels.
		Graphics2D g2d = (Graphics2D)editor.getGraphics();
		g2d.scale(editor.getZoom(), editor.getZoom());
		g2d.translate(editor.getOriginX(), editor.getOriginY());
		g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);

		Stroke saveStroke = g2d.getStroke();
		g2d.setStroke(editor.getOutlineStroke());
		g2d.setColor(editor.getForegroundColor());

		Iterator<Cell> itemsIt = null;
		if (sourceItems != null)
			itemsIt = sourceItems.iterator();
		// The translucent fill is applied for each rect and the previous composite restored right
		// after, so outlines and cell drawing stay opaque.
		AlphaComposite af = Colors.alphaComposite(4);
		Color c = Preferences.getInstance().getColor(ColorKey.FIXED_PORT);
		for (Rectangle r : previewRects)
		{
			Cell item = null;
			g2d.setColor(c);

			// Generic placement rect.
			AntialiasingHelper.drawRect(g2d, r);
			Composite sc = g2d.getComposite();
			g2d.setComposite(af);
			AntialiasingHelper.fillRect(g2d, r);
			g2d.setComposite(sc);

			// Draw the item at the preview, if we have its item source.
			if ((itemsIt != null) && itemsIt.hasNext())
				item = itemsIt.next();
			if (item != null)
				editor.drawCell(item, r, false, true, false, null, null, null);

		}

		if (previewRects.size() > 0)
		{
			// Draw line to real position.
			Rectangle compositeRect = GeometryUtils.union(previewRects);

			// Draw a line to a little offset to the right of the current point for aesthetics.
			int visualOffset = editor.scaled(8);
			Point visualOffsetPoint = new Point(visualOffset, 0);
			Point centerPoint = GeometryUtils.center(compositeRect);
			Point currentPointClone = new Point(currentPoint);
			currentPointClone.translate(visualOffsetPoint.x, visualOffsetPoint.y);
			editor.drawLeader(g2d, centerPoint, currentPointClone, true);
		}
		else
		{
			// Draw line to real position.
			editor.drawLeader(g2d, dragStart, currentPoint, true);
		}
		g2d.setStroke(saveStroke);
	}


	/**
	 * Try to place the selected ports at the given document position and
	 * update the status message.  Blocked ports are only checked against the
	 * partition pin at that position.  Other ports are placed at the first
	 * nearby pin that gives a valid placement.
	 * @param docPosition Not necessarily in the viewport.
	 * @return true if a complete valid placement was possible.
	 */
	private boolean placeAt(Point docPosition)
	{
		if (AppEnvironment.isPlacementDisabled())
			return false;

		// The message panel is cleared and the result holders replaced on every attempt, so a
		// failed attempt never leaves sites from an earlier position.
		frame.openDocument("");  // Clear message panel.
		placementNetlist = new PortNetlist();
		placementSites = new PlacementSites();

		if (hasBlockedPort())
		{
			// Blocked ports fill no placement holders here; their placement goes through the port
			// chooser instead.
			boolean valid = canPlaceAt(docPosition) && (selectedSignals != null);
			// Compute a status message to be displayed by the placing tool.
			if (valid)
				statusText = describePlacement(design.getNetData().getSignalTree(), selectedSignals);
			
			return valid;
		}
		else
		{

			Cursor originalCursor = null;
			Cursor waitCursor = null;
			boolean valid = false;
			boolean messageHandled = false;

			if ((selectedSignals == null) || (selectedSignals.isEmpty()))
				return false;
			
			statusText = describePlacement(design.getNetData().getSignalTree(), selectedSignals);
			// Mode 14 is sequential port placement.
			if (editor.getMode() == 14)
			{
				statusText += portSource.getSelectionStatus();
			}

			// Use the first pin found nearby that gives a valid placement.
			List<DeviceConstraint> pins = findPinsAt(editor.toDocPoint(docPosition.x, docPosition.y));
			
			// Show wait cursor cue.
			if (pins.size() > 0)
			{
				// The wait cursor is shown only when there is at least one pin to try, and both
				// the editor and the frame are switched so the cue shows everywhere.
				originalCursor = editor.getCursor();
				waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
				editor.setCursor(waitCursor);
				frame.setCursor(waitCursor);
			}
			
			for (DeviceConstraint pin : pins) {
				PlacementApi placeMgr = new PlacementApi(design);
				StringBuilder statusBuilder = new StringBuilder();
				// Fresh inputs are built for each pin so that a failed attempt on one pin does not
				// carry over into the next.
				PortNetlist portsToPlace = new PortNetlist(selectedSignals);
				PlaceOptions context = createPlaceContext();
				NetlistNodes cellsToPlace = new NetlistNodes();
				PlacementSites cellSites = new PlacementSites();
				// Sequential mode places into a group made of this pin.
				if (editor.getMode() == 14)
				{
					DeviceGroup areaGroup = new DeviceGroup(pin);
					valid = placeMgr.placeInGroup(
							portsToPlace,
							areaGroup,
							cellsToPlace, cellSites,
							placementNetlist,
							placementSites, context,
							true,
							statusBuilder);
				}
				else
				{
					valid = placeMgr.placeOnConstraint(portsToPlace,
							pin,
							context,
							cellsToPlace, cellSites,
							placementNetlist, placementSites,
							statusBuilder);
				}
				if (valid)
				{
					// Got placement.
					messageHandled = true;
					// A success replaces any earlier failure message with the summary of what was
					// placed.
					statusText = buildStatusMessage();
				}
				else
				{
					// No placement at this pin; keep the first failure message.
					if (messageHandled == false)
					{
						statusText = statusBuilder.toString();
						messageHandled = true;
					}
				}
				if (valid)
					break;
			}
			if (pins.size() > 0)
			{
				waitCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
				// The editor gets back its own earlier cursor, while the frame is set to the
				// default cursor rather than its earlier one.
				editor.setCursor(originalCursor);
				frame.setCursor(waitCursor);
			}
			// Do status message.
			frame.openDocument(statusText);

			return valid;
		} // end if/else
	}


	/**
	 * Construct a placement message based upon what succeeded
	 * placing. The message may be blank or an error message,
	 * depending upon the context.
	 * @return The status message.
	 */
	private String buildStatusMessage()
	{

		int totalPorts = selectedSignals.size();
		// An empty selection yields an error text instead of a blank line.
		if (totalPorts==0)
		{

			return "Error - no locs to place!";
		}
		if (placementNetlist.isEmpty())
		{

			return "";
		}
			
		// Handle cases of single port or pair always as individually
		// constrained.
		if ((totalPorts == 1) || 
				(isPairPlacement(design.getNetData().getSignalTree(), placementNetlist)))
		{
			Terminal t = placementNetlist.terminalIterator().nextTerminal();
			// Terminals and cells are read from separate iterators; this relies on both holding
			// the first placed port first.
			DeviceCell s = placementSites.cellIterator().nextCell(getDeviceModel());
			if (s.getSite() == null)
			{

				return "";
			}
			String name = t.getName();
			String siteName = s.getSite().getName(getDeviceModel());
			String msg = "Place " + name + " at " + siteName;
			if (editor.getMode() == 14)
			{
				msg += portSource.getSelectionStatus();
			}
			return msg;
		}

		// Only cells that received a site are counted, so with 5 ports selected and 3 sited the
		// text reads "Place 3 of 5 ports".
		int totalPlaced = 0;
		CellIterator itCells = placementSites.cellIterator();
		while (itCells.hasNext())
		{
			DeviceCell s = itCells.nextCell(getDeviceModel());
			if (s.getSite() != null)
            {
                totalPlaced++;
            }
        }
		if (totalPlaced == 0)
		{

			return "";
		}

		String msg;
		msg = "Place " + totalPlaced + " of " + totalPorts + " ports";
		if (editor.getMode() == 14)
		{
			msg += portSource.getSelectionStatus();
		}
		return msg;
	}


	private PlaceOptions createPlaceContext()
	{
		PlaceOptions context = new PlaceOptions();
		// Don't do global place first.
		context.setGlobalPlaceFirst(false);
		return context;
	}


	/**
	 * Get an array of ghost rect position indicators for ports which have
	 * placed sites, or grid rects offset by the drag when none do.
	 * @return The list of geometric shapes representing location to drop ports.
	 */
	public ArrayList<Rectangle> computePreviewRects()
	{
		if ((selectedSignals == null) || (selectedSignals.isEmpty()))
		{
			return new ArrayList<Rectangle>();
		}
		ArrayList<Rectangle> previewRects = new ArrayList<Rectangle>();
		CellIterator itCells = placementSites.cellIterator();
		while (itCells.hasNext())
		{
			DeviceCell s = itCells.nextCell(getDeviceModel());
			DeviceSite deviceSite = s.getSite();
			if (deviceSite == null)
			{
				continue;
			}
			// A slot is picked only after the cell has a site, since assignPinFor reads the site's
			// slots.
			assignPinFor(s);
			// Compute a preview rect around the cell's own bounds if present, else the site's.
			Rectangle rect;
			int cx, cy;
			// The center comes from the cell's own bounds when the index has them, otherwise from
			// its site; either way the rect has the slot size. With slot size 10 and center (50,
			// 30) the rect is (45, 25, 10, 10).
			if (getSiteIndex().hasBounds(s))
			{
				rect = getSiteIndex().getBounds(s);
				cx = (int)rect.getCenterX();
				cy = (int)rect.getCenterY();
			}
			else
			{
				cx = (int)getSiteIndex().getSiteBounds(deviceSite).getCenterX();
				cy = (int)getSiteIndex().getSiteBounds(deviceSite).getCenterY();
			}
			int w = getSiteIndex().getSlotSize();
			int h = getSiteIndex().getSlotSize();
			rect = new Rectangle(cx - w / 2, cy - h / 2, w, h);
			previewRects.add(rect);
		}
		// With no placed sites the grid falls back to one rect per selected port.
		int placements = placementSites.size();
		if (placements == 0)
		{
			placements = selectedSignals.size();
		}
		// Do grid rects when no pins found.
		if (previewRects.size() == 0)
		{
			int gridCount = placements - previewRects.size();
			// Offset grid rects from dragStart by current displacement vector.
			int dx = currentPoint.x - dragStart.x;
			int dy = currentPoint.y - dragStart.y;
			// The loop is also bounded by gridRects, which holds only as many rects as layoutGrid
			// made.
			for (int i = 0; (i < gridCount) && (i < gridRects.size()); i++)
			{
				Rectangle r = new Rectangle(gridRects.get(i));
				r.translate(dx, dy);
				previewRects.add(r);
			}
		}
		return previewRects;
	}
	

	/**
	 * A slot already chosen is kept; otherwise the first free slot of the site is taken, and if
	 * none is free the cell stays without a slot.
	 */
	private void assignPinFor(DeviceCell podg)
	{
		if (podg.getSlot() != null)
		{
			return;
		}
		SlotIterator it = podg.getSite().slotIterator(design.getDeviceContext());
		while (it.hasNext())
		{
			DeviceSlot pp = it.nextSlot();
			if (pp.isFree())
			{
				podg.setSlot(pp);
				break;
			}
		}

	}


	/*
	 * Placement constraints enforcement.
	 */
	@Override
	public boolean isPointAllowed(Point docPosition)
	{
		// Blocked ports may only be dropped where they can be placed.
		boolean valid = true;

		if (hasBlockedPort())
		{
			valid = canPlaceAt(docPosition);
		}
		return valid;
	}


	/*
	 * Mouse release event.
	 * Place ports if possible, and clear.
	 */
	@Override
	public void onMouseReleased(Point docPoint)
	{
		editor.clearToolTip();
		if ((docPoint == null) || (editor.getFloorplanView().isEditable() == false))
		{
			reset();
			return;
		}

		boolean valid = false;
		if (hasBlockedPort())
		{
			// Can only place on valid pin locations for this port.
			// Bring up selection.
			if (showPortChooser(docPoint))
			{
				return;
			}
		}
		else
		{
			// The drop point is copied so placeAt cannot alter the caller's point.
			valid = placeAt(new Point(docPoint.x, docPoint.y));
			if (valid)
				commitPlacement();
		}
		// Reset runs after a commit, after a failed attempt, and after a blocked drop whose
		// chooser was not shown.
		reset();
		return;
	}


	/**
	 * Run the placement found by placeAt, then reset.
	 */
	private void commitPlacement()
	{
		BaseEditor r = editor;
		Design ctx = design;
		PortNetlist net = placementNetlist;
		PlacementSites cellSites = placementSites;
		boolean placementFinalized = true;
		// View updates are suspended around the placement so the views refresh once afterwards,
		// not on each placed port.
		FedUtils.setViewUpdates(portSource, true, false, false);
		runPlacement(portSource, r, ctx, net, cellSites, placementFinalized);
		FedUtils.setViewUpdates(portSource, false, true, false);
		reset();
		editor.endEdit(false);
	}


	private void clearSelection()
	{
		selectedSignals = new ArrayList<PortSignal>();
		gridRects = new ArrayList<Rectangle>();
		previewRects = new ArrayList<Rectangle>();
		placementSites = new PlacementSites();
		currentPoint = null;
	}


	/**
	 * Fully reset entire tool state.
	 */
	final void reset()
	{
		previewRects = null;
		gridRects = null;
		placementSites = null;
		selectedSignals = null;
		sourceItems = null;
		statusText = "";
		editor.setMode(0);
		frame.openDocument("");
		currentPoint = null;
		dragStart = null;
	}


	// --------------------------------------------------------------
	// SEQUENTIAL_PLACE_PORTS_MODE support
	// --------------------------------------------------------------

	/**
	 * Press event in select mode.  Start sequential placement
	 * with the current port of the port source.
	 */
	public void beginSequentialPlace(MouseEvent e)
	{

		if (editor.getMode() != 0)
		{
			return;
		}
		clearSelection();
		dragStart = editor.toDocPoint(e.getX(), e.getY());
		currentPoint = null;
		editor.setMode(14);
		PortSignal currentSignal = portSource.getCurrentSelection();
		selectedSignals.add(currentSignal);
		initPlacement();
	}


	/**
	 * Mouse event.  Complete place.
	 */
	public void onMouseUpSelect(MouseEvent event)
	{
		BaseEditor r = editor;
		r.clearToolTip();

		// The area placement is rerun at release so the sites match the final selection rect.
		boolean finalized = tryPlaceSelection();
		// Filter down to remaining ports we could not place.
		selectedSignals = filterPlaceable();
		if ((event != null) && finalized)
		{
			// Place, and continue with the remaining unplaced ports.
			currentPoint = r.toDocPoint(event.getX(), event.getY());
			finishAreaPlace(event.getPoint());
		}
		// The tool ends when there is no event or no unplaced port is left; otherwise it stays
		// active for the remaining ports.
		if ((event == null) || (selectedSignals == null) || (selectedSignals.isEmpty()))
		{
			reset();
			frame.getCurrentView().setModeStatus(ViewMode.SELECT_MODE);
		}
	}


	// Runs the placement and continues with the remaining ports in area mode.
	public void finishAreaPlace(Point docPoint)
	{
		BaseEditor r = editor;
		Design ctx = design;
		PortNetlist net = placementNetlist;
		PlacementSites cellSites = placementSites;

		// The remaining ports are copied before placement so the list used below does not depend
		// on what runPlacement changes.
		ArrayList<PortSignal> items = new ArrayList<PortSignal>(selectedSignals);

		FedUtils.setViewUpdates(portSource, true, false, false);
		// Placement is marked final only when no ports remain.
		boolean valid = runPlacement(portSource, r, ctx, net, cellSites, items.size() == 0);
		if (!valid)
		{
			reset();
			frame.getCurrentView().setModeStatus(ViewMode.SELECT_MODE);
			FedUtils.setViewUpdates(portSource, false, true, false);
			return;
		}


		// Do start of drag.
		if (items.size() > 0)
		{
			// Place the remaining items at the current editor location.
			dragStart = editor.toDocPoint(docPoint.x, docPoint.y);
			currentPoint = new Point(dragStart);
			editor.requestFocus();
			// Select the remaining unplaced ports.
			design.getSelection().select(items.iterator(), this);
			enterAreaMode();

		}
		FedUtils.setViewUpdates(portSource, false, true, false);

		boolean naturalSelection = false;
		editor.endEdit(naturalSelection);
	}


	// ------------------------------------------------------------
	// PLACE_PORTS_BANK_MODE support
	// ------------------------------------------------------------

	/**
	 * Mouse event.  Place the remaining selected ports, then continue in bank mode.
	 */
	public void startBankDrag(MouseEvent event)
	{
		// Stop cursor and tool tip updates.
		BaseEditor r = editor;
		r.clearToolTip();

		boolean valid = true;
		// Filter down to remaining ports we could not place.
		selectedSignals = filterPlaceable();
		// There is nothing to place when no event came in or every selected port is already
		// placed, so the tool ends here.
		if ((event == null) || (selectedSignals.isEmpty()))
		{
			reset();
			frame.getCurrentView().setModeStatus(ViewMode.SELECT_MODE);
			return;
		}


		currentPoint = r.toDocPoint(event.getX(), event.getY());
		valid = placeAt(new Point(event.getX(), event.getY()));
		// On failure the tool stays in its current state so the user can try another position.
		if (valid == false)
			return;

		finishBankPlace(event.getPoint());
	}


	public void finishBankPlace(Point docPoint)
	{
		BaseEditor r = editor;
		Design ctx = design;
		PortNetlist net = placementNetlist;
		PlacementSites cellSites = placementSites;

		ArrayList<PortSignal> items = new ArrayList<PortSignal>(selectedSignals);

		FedUtils.setViewUpdates(portSource, true, false, false);
		boolean valid = runPlacement(portSource, r, ctx, net, cellSites, items.size() == 0);
		if (!valid)
		{
			reset();
			frame.getCurrentView().setModeStatus(ViewMode.SELECT_MODE);
			FedUtils.setViewUpdates(portSource, false, true, false);
			return;
		}

		FedUtils.setViewUpdates(portSource, false, true, false);
		boolean naturalSelection = false;
		editor.endEdit(naturalSelection);

		// selectedSignals is checked again because runPlacement may lead to a reset that clears
		// it.
		if ((items.size() > 0) && (selectedSignals != null))
		{
			// Place the remaining items at the current editor location.
			dragStart = editor.toDocPoint(docPoint.x, docPoint.y);
			currentPoint = new Point(dragStart);
			editor.requestFocus();

			// Select the remaining unplaced ports.
			design.getSelection().select(selectedSignals.iterator(), this);
			initPlacement();
			enterBankMode();
		}
	}


	// ------------------------------------------------------------
	// SEQUENTIAL_PLACE_PORTS_MODE support
	// ------------------------------------------------------------

	/**
	 * Sequential place event.  After place, fire up the next port in sequence.
	 */
	public void startSingleDrag(MouseEvent event)
	{

		// Stop cursor and tool tip updates.
		BaseEditor r = editor;
		r.clearToolTip();


		boolean valid = true;
		if (event != null)
		{
			valid = placeAt(new Point(event.getX(), event.getY()));
		}
		else
		{
			reset();
			frame.getCurrentView().setModeStatus(ViewMode.SELECT_MODE);
			return;
		}
		if (valid == false)
			return;

		// The event point is reused as the drag start for the next port.
		finishSinglePlace(event.getPoint());
	}


	private void finishSinglePlace(Point docPoint)
	{
		BaseEditor r = editor;
		Design ctx = design;
		PortNetlist net = placementNetlist;
		PlacementSites cellSites = placementSites;

		FedUtils.setViewUpdates(portSource, true, false, false);
		boolean valid = runPlacement(portSource, r, ctx, net, cellSites, selectedSignals.size() == 0);
		if (!valid)
		{
			reset();
			frame.getCurrentView().setModeStatus(ViewMode.SELECT_MODE);
			FedUtils.setViewUpdates(portSource, false, true, false);
			return;
		}

		// Advance to next.
		portSource.advanceSelection();
		PortSignal nextPort = portSource.getCurrentSelection();
		if (nextPort != null)
		{
			// Place the remaining items at the current editor location.
			dragStart = editor.toDocPoint(docPoint.x, docPoint.y);
			currentPoint = new Point(dragStart);
			// Clear out old placed item.
			selectedSignals.clear();
			selectedSignals.add(nextPort);
			initPlacement();
			design.getSelection().selectOne(nextPort, this);
			enterSequentialMode();
		}
		else
		{
			reset();
			frame.getCurrentView().setModeStatus(ViewMode.SELECT_MODE);
		}
		FedUtils.setViewUpdates(portSource, false, true, false);
		boolean naturalSelection = false;
		editor.endEdit(naturalSelection);

	}


	/**
	 * No snapping.
	 * @param docPoint
	 * @return The given point.
	 */
	@Override
	public Point toGridPoint(Point docPoint)
	{
		return docPoint;
	}


	/**
	 * @return null, no object is placed by this tool.
	 */
	@Override
	public DataObject getPlacedObject()
	{
		return null;
	}


	/**
	 * Returns unique type name.
	 * @return String name for data type.
	 */
	@Override
	public String getTypeName()
	{
		String s = "Port";
		if ((selectedSignals != null) && (selectedSignals.size() > 1))
		{
			s += "s";
		}
		return s;
	}


	/**
	 * Layout the grid of preview rects, centered at 0, used when
	 * no placed sites are found.
	 */
	private void layoutGrid()
	{
		int xp, yp;
		// Width and height both start from the slot size and differ only for blocked ports.
		int w = getSiteIndex().getSlotSize();
		int h = getSiteIndex().getSlotSize();
		if (hasBlockedPort())
		{
			Rectangle r = getSiteIndex().getPortBounds(selectedSignals.get(0),
					false);
			if (r != null)
			{
				// Blocked ports preview at their own height and double width.
				h = r.height;
				w *= 2;
			}
		}
		int count = selectedSignals.size();
		// The grid is as close to square as possible. For 5 ports nWide is 3, giving rows of 3 and
		// 2.
		int nWide = (int)Math.ceil(Math.sqrt(count));
		int margin = (int)(w * 0.2);

		// Center the ghosting positions at 0.

		int totalW = nWide * w + (nWide - 1) * margin;
		int totalH = nWide * h + (nWide - 1) * (int)(h * 0.2);

		xp = -(totalW / 2);
		yp = -(totalH / 2);
		int x = xp;
		int width = w, hType = h;
		int nThisRow = 0;
		for (int i = 0; i < count; i++)
		{
			Rectangle r = new Rectangle(x, yp, width, hType);
			gridRects.add(r);
			nThisRow++;
			if (nThisRow == nWide)
			{
				// Next row.
				nThisRow = 0;
				x = xp;
				// Rows and columns step by 1.2 times the rect size, which matches the 20 percent
				// margin used when centering.
				yp = (int)(yp + h * 1.2);
			}
			else
			{
				x = (int)(x + w * 1.2);
			}
		}
	}


	/**
	 * Returns true if any ports are selected.
	 * @return true if the selection holds ports.
	 */
	public boolean hasPorts()
	{
		return design.getSelection().getObjectsOfType(DataType.PORT).size() > 0;
	}


	/**
	 * Drag enter. Start placing all selected ports.
	 * @param event DropTargetDragEvent.
	 */
	public void onDragEnter(DropTargetDragEvent event)
	{
		// Any state left from an earlier drag is discarded, so a drag always starts from the
		// current selection.
		this.clearSelection();
		editor.setMode(10);

		Point dropPoint = event.getLocation();
		dragStart = editor.toDocPoint(dropPoint.x, dropPoint.y);
		currentPoint = null;
		ArrayList<DataObject> portList = design.getSelection().getObjectsOfType(DataType.PORT);
		// Assume all are good.
		selectedSignals = new ArrayList<PortSignal>(portList.size());
		for (DataObject element:portList)
        {
            PortSignal port = (PortSignal)element;
			selectedSignals.add(port);
        }
		initPlacement();
	}


	/**
	 * Drag (mouse move). Repaints.
	 * @param event DropTargetDragEvent.
	 */
	public void onDragOver(DropTargetDragEvent event)
	{
		Point dragPoint = event.getLocation();
		Point docDragPoint = editor.toDocument(dragPoint);
		if ((currentPoint != null) && currentPoint.equals(docDragPoint))
		{
			// Mouse hasn't moved.
			return;
		}

		editor.clearToolTip();
		boolean accepted = true;
		if (hasBlockedPort())
		{
			// Can only place on valid pin locations for this port.
			accepted = canPlaceAt(dragPoint);
			if (accepted)
			{
				previewAt(dragPoint);
			}
		}
		else
		{
			accepted = previewAt(dragPoint);
		}

		if (accepted)
			event.acceptDrag(DnDConstants.ACTION_COPY);
		else
			event.rejectDrag();
	}


	/**
	 * Return those ports in selectedSignals which are neither placed
	 * by the current placement nor already placed.
	 * @return The remaining ports.
	 */
	private ArrayList<PortSignal> filterPlaceable()
	{
		return filterUnplaced(portSource.getProjectHolder(),
				selectedSignals,
				placementNetlist,
				placementSites);
	}


	/**
	 * Run a mutating placement operation gracefully.
	 * @param portSource View that supplies the ports.
	 * @param r Component showing the wait cursor.
	 * @param design
	 * @param place
	 * @param cellSites
	 * @param placementFinalized
	 * @return true if the placement succeeded.
	 */
	public static boolean runPlacement(FloorplanView portSource,
			Component r,
			Design design,
			PortNetlist place,
			PlacementSites cellSites,
			boolean placementFinalized)
	{
		boolean valid;
		// The busy cursor, activity monitor, updating flag and undoable block are all turned on
		// before the placement command and off after it, so the placement is undone as one step.
		Cursor c = r.getCursor();
		r.setCursor(SwingUtils.busyCursor);
		portSource.getMainWindow().getCurrentView()
		.getActivityMonitor().setBusy(true);
		design.setUpdating(true);
		// Start critical undoable.
		TclConsole.getInstance().beginUndoable();
		valid = PortCommands.placePortsFromNetlist(design,
				place,
				cellSites);
		portSource.getMainWindow().getCurrentView()
		.getActivityMonitor().setBusy(false);
		design.setUpdating(false);
		TclConsole.getInstance().endUndoable();
		r.setCursor(c);
		return valid;
	}


	/**
	 * Cull ports that are already placed by the new placement or by existing constraints.
	 * This may result in an empty array.  The original array is not modified.
	 * @param project Project holding the signals and design.
	 * @param srcSignals Ports to test.
	 * @param placed New placements.
	 * @param sites New placed sites, or null.
	 */
	public static ArrayList<PortSignal> filterUnplaced(Project project,
			Collection<PortSignal> srcSignals,
			PortNetlist placed,
			PlacementSites sites)
	{
		HashSet<PortSignal> excluded = new HashSet<PortSignal>();
		SignalTree tree = project.getSignalTree();
		DesignData design = project.getDesignData();
		TerminalIterator ticP = null;
		CellIterator dcdgP = null;
		if (placed != null)
			ticP = placed.terminalIterator();
		if (sites != null)
			dcdgP = sites.cellIterator();
		// Terminals and cells are walked in lockstep, so both must list the same ports in the same
		// order; a port is excluded only when its cell got a site.
		if ((ticP != null) && (dcdgP != null))
		{
			while (ticP.hasNext())
			{
				Terminal t = ticP.nextTerminal();
				DeviceCell s = dcdgP.nextCell(project.getDesignData().getPart());


				PortSignal signal = tree.getSignal(t);

				DeviceSite dslv = s.getSite();
				if (dslv != null)
				{
					excluded.add(signal);
				}
			}
		}

		ArrayList<PortSignal> kept = new ArrayList<PortSignal>();
		Collection<PortSignal> remaining = srcSignals;
		for (PortSignal port : remaining)
		{
			if (excluded.contains(port))
			{
				continue;
			}
			// A port that already has a placed signal in the design is also dropped, so the result
			// may be empty.
			PortSignal preport = tree.getPlacedSignal(design, port);
			boolean blocked = (preport != null);
			if (blocked)
				continue;
			kept.add(port);
		}
		return kept;
	}


	/**
	 * Format a simple placement string to indicate what is being placed, and whether it
	 * is a group of 1 or more ports, or a matched diff pair.
	 * @param signalsToPlace
	 * @return The formatted name for the generic or pair case. Never null.
	 */
	public static String describePlacement(SignalTree tree, 
			Collection<PortSignal> signalsToPlace)
	{
		// Form a standard name string for status. 
		String statusMsg;
		if (signalsToPlace.size() == 1)
			statusMsg = "Placing port '" + signalsToPlace.iterator().next().getName() + "'";
		else
			statusMsg = "Placing " + StringUtils2.formatNumber(signalsToPlace.size(), false) + " ports";
		// The pair check runs after the generic text and replaces it only when the two ports form
		// a diff pair.
		if (signalsToPlace.size() == 2)
		{
			Iterator<PortSignal> it = signalsToPlace.iterator();
			PortSignal t1 = it.next();
			PortSignal t2 = it.next();
			PortSignal m1 = tree.getDiffPairSignal(t1);
			if ((m1 != null) && (m1.equals(t2)))
			{
				// Prettify diff signals display,
				// use positive term from selection.
				PinPolarity polarity = tree.getDiffPairType(t1);
				// The name of the positive member of the pair is used whichever order the two were
				// selected in.
				String positive = (polarity == PinPolarity.POS) ? t1.getName() : t2.getName();
				statusMsg = "Placing 2  " + positive + " ports";
			}
		}
		return statusMsg;
	}


	/**
	 * Determine if placement is for a diff pair.
	 * @param nets
	 * @param place
	 * @return true if place holds exactly the two ports of a diff pair.
	 */
	public static boolean isPairPlacement(SignalTree nets, PortNetlist place)
	{
		// Only exactly two placed ports can form a pair.
		if (place.size() != 2)
		{
			return false;
		}
		TerminalIterator it = place.terminalIterator();
		Terminal t1 = it.nextTerminal();
		Terminal t2 = it.nextTerminal();
		PortSignal npt1 = nets.getSignal(t1);
		PortSignal npt2 = nets.getSignal(t2);
		PortSignal match = nets.getDiffPairSignal(npt1);
		return (match != null) && (match.equals(npt2));
	}


	/**
	 * Drop. Place the ports at the drop location.
	 * @param event DropTargetDropEvent
	 */
	public void onDrop(DropTargetDropEvent event)
	{
		boolean resetNeeded = true;
		boolean finalized = false;
		if (event != null)
		{
			finalized = placeAt(event.getLocation());
		}
		if (finalized && (editor.getFloorplanView().isEditable()))
		{
			if (hasBlockedPort())
			{
				// Can only place on valid pin locations for this port.
				// Bring up selection.
				if (showPortChooser(event.getLocation()))
				{
					finalized = false;
					resetNeeded = false;
				}
			}
			if (finalized)
			{
				// Filter down to remaining ports we could not place.
				selectedSignals = filterPlaceable();
				finalized = finishDropPlace(event.getLocation());
				// State is kept only when placement succeeded and ports remain for the next bank
				// step.
				resetNeeded = !finalized || (selectedSignals.isEmpty());
			}
		}
		if (resetNeeded)
			reset();
	}


	// Runs the placement and continues with the remaining ports in bank mode.
	private boolean finishDropPlace(Point dropPoint)
	{
		BaseEditor r = editor;
		Design ctx = design;
		PortNetlist net = placementNetlist;
		PlacementSites cellSites = placementSites;
		ArrayList<PortSignal> items = new ArrayList<PortSignal>(selectedSignals);
		FedUtils.setViewUpdates(portSource, true, false, false);
		boolean valid = runPlacement(portSource, r, ctx, net, cellSites, items.size() == 0);
		if (!valid)
		{
			// On placement failure, cancel entire operation.
			reset();
			FedUtils.setViewUpdates(portSource, false, true, false);
			// A failed drop placement aborts the edit instead of ending it, so nothing from it is
			// kept.
			editor.abortEdit(false);
			return false;
		}

		// Do start of drag.
		if (items.size() > 0)
		{
			// Place the remaining items at the current editor location.
			dragStart = editor.toDocPoint(dropPoint.x, dropPoint.y);
			currentPoint = new Point(dragStart);
			editor.requestFocus();
			// Select the remaining unplaced ports.
			design.getSelection().select(items.iterator(), this);
			initPlacement();
			enterBankMode();
		}
		FedUtils.setViewUpdates(portSource, false, true, false);
		boolean naturalSelection = false;
		editor.endEdit(naturalSelection);
		return true;
	}


	/**
	 * Return the pin candidates near this location, searching growing
	 * areas around it until some are found.
	 * @param docPoint
	 * @return The pin candidates, in the order found.
	 */
	private List<DeviceConstraint> findPinsAt(Point docPoint)
	{
		// A linked set drops duplicate constraints across search rounds and keeps them in the
		// order found.
		Collection<DeviceConstraint> sites = new LinkedHashSet<DeviceConstraint>();
		int s = 1;
		int dim = 16;
		// Search sizes are 1, 4, 7, 10 and 13, giving at most five rounds; if none yields a pin
		// the result is empty.
		for (s = 1; s < dim; s += 3)
		{
			Rectangle area = editor.searchArea(docPoint, s);
			// Slot sites are searched only while slots are shown, so candidates depend on what is
			// visible.
			if (getSiteIndex().slotsVisible)
			{
				ArrayList<DeviceSite> cells = getSiteIndex().findSlotSites(area,
						false);
				sites.addAll(design.toConstraints(cells));
			}

			ArrayList<DeviceSite> all = getSiteIndex()
			.findSitesNear(area, docPoint,
					false);
			sites.addAll(design.toConstraints(all));

			// Stop at the first area that yields candidates.
			if (!sites.isEmpty())
			{
				break;
			}
		}
		return new ArrayList<DeviceConstraint>(sites);
	}


	public String getStatusText()
	{
		return statusText;
	}


	// --------------------------------------------------------------
	// Placement into device groups (the package diagram dialog)

	/**
	 * Sets the device groups that getResults places the selected ports into.
	 */
	public void setDevices(Collection<DeviceGroup> groups)
	{
		devices = (groups != null) ? new ArrayList<DeviceGroup>(groups) : null;
	}


	/**
	 * Places the selected ports into the device groups set by setDevices, the
	 * first group that takes them all, and returns the cells that received
	 * sites there. The list is empty when no group takes the ports; the
	 * status text then tells why.
	 */
	public List<DataObject> getResults()
	{
		ArrayList<DataObject> results = new ArrayList<DataObject>();
		if ((selectedSignals == null) || selectedSignals.isEmpty() || (devices == null))
			return results;
		for (DeviceGroup group : devices)
		{
			PlacementApi placeMgr = new PlacementApi(design);
			StringBuilder statusBuilder = new StringBuilder();
			placementNetlist = new PortNetlist();
			placementSites = new PlacementSites();
			boolean valid = placeMgr.placeInGroup(new PortNetlist(selectedSignals),
					group,
					new NetlistNodes(), new PlacementSites(),
					placementNetlist,
					placementSites, createPlaceContext(),
					false,
					statusBuilder);
			if (valid)
			{
				statusText = buildStatusMessage();
				CellIterator itCells = placementSites.cellIterator();
				while (itCells.hasNext())
					results.add(itCells.nextCell());
				break;
			}
			statusText = statusBuilder.toString();
		}
		return results;
	}


	/**
	 * Sets where the drag started, in document coordinates.
	 */
	public void setStart(Point docPoint)
	{
		dragStart = docPoint;
	}


	/**
	 * Sets the point the drag is at, in document coordinates.
	 */
	public void setCurrent(Point docPoint)
	{
		currentPoint = docPoint;
	}


	public Point getCurrent()
	{
		return currentPoint;
	}


	/**
	 * The document point under the editor's pixel.
	 */
	public Point toDiagramPoint(int x, int y)
	{
		return editor.toDocPoint(x, y);
	}


	// --------------------------------------------------------------
	// Ports among the cells assigned to a pblock

	/**
	 * Whether cells that are about to be assigned to the pblock hold ports,
	 * so that the user is asked whether the ports are to be placed in the
	 * pblock's area as well.
	 */
	public static boolean confirmPortPlacement(Design design, Pblock pblock, ArrayList<DataObject> cells)
	{
		if ((pblock == null) || (cells == null) || cells.isEmpty())
			return false;
		HashSet<DataObject> cellSet = new HashSet<DataObject>(cells);
		for (Object port : design.getNetlist().getAllOf(PortSignal.class))
		{
			Cell cell = design.getCell((PortSignal)port);
			while (cell != null)
			{
				if (cellSet.contains(cell))
					return true;
				cell = cell.isTopLevel() ? null : design.getParentCell(cell);
			}
		}
		return false;
	}


	/**
	 * Asks whether the ports of the assigned cells are placed in the pblock.
	 * @return 0 to cancel the assignment, 1 to assign and place the ports,
	 * 2 to assign without placing them.
	 */
	public static int promptOption(ProjectWindow window)
	{
		Object[] options = { "Cancel", "Place Ports", "Don't Place Ports" };
		int ret = JOptionPane.showOptionDialog(window,
				"Some of the instances assigned to the pblock drive ports.\n"
				+ "Place these ports in the pblock's area as well?",
				"Assign to Pblock",
				JOptionPane.DEFAULT_OPTION,
				JOptionPane.QUESTION_MESSAGE,
				null, options, options[1]);
		// Closing the dialog cancels, as the Cancel button does.
		return (ret < 0) ? 0 : ret;
	}


	/**
	 * Assigns the cells to the pblock, placing their ports in the pblock's
	 * area when placePorts is set. Objects that are not cells are left out.
	 */
	public static void placePorts(Design design, ProjectWindow window, Pblock pblock,
			ArrayList<DataObject> cells, boolean placePorts)
	{
		ArrayList<Cell> cellList = new ArrayList<Cell>();
		for (DataObject object : cells)
		{
			if (object instanceof Cell)
				cellList.add((Cell)object);
		}
		Cursor c = (window != null) ? window.getCursor() : null;
		if (window != null)
			window.setCursor(SwingUtils.busyCursor);
		try
		{
			// The place-ports choice goes in the slot that PrimitivesPopupMenu fills with it for
			// the hierarchical cells of primitive groups (addCellToPblock).
			PblockCommands2.addCellsToPblock(design, pblock, cellList, placePorts, false);
		}
		finally
		{
			if (window != null)
				window.setCursor(c);
		}
	}


	/**
	 * Mouse press event.  Stash drag start and start bank placement
	 * of the selected ports.
	 */
	public void onBankSelectPress(MouseEvent event) {

		if (editor.getMode() == 0)
		{
			clearSelection();
			dragStart = editor.toDocPoint(event.getX(), event.getY());

			// Take all selected ports.
			ArrayList<DataObject> portList = design.getSelection().getObjectsOfType(DataType.PORT);
			// Assume all are good.
			selectedSignals = new ArrayList<PortSignal>(portList.size());
			for (DataObject element:portList)
            {
                PortSignal port = (PortSignal)element;
				selectedSignals.add(port);
            }
			if (selectedSignals.size() > 0)
			{
				editor.setMode(15);
				initPlacement();
			}
		}
		// Pass the event on to the editor.
		editor.forwardMouseEvent(event);
	}


	/**
	 * Press event.  Stash drag start and take the selected ports
	 * for an area placement.
	 */
	public void startSequenceDrag(MouseEvent event)
	{
		// The drag start is recorded even when the editor is not idle.
		dragStart = editor.toDocPoint(event.getX(), event.getY());
		currentPoint = null;

		if (editor.getMode() == 0)
		{
			clearSelection();
			editor.setMode(16);

			// Take all selected ports.
			ArrayList<DataObject> portList = design.getSelection().getObjectsOfType(DataType.PORT);
			selectedSignals = new ArrayList<PortSignal>(portList.size());
			for (DataObject element:portList)
            {
                PortSignal port = (PortSignal)element;
				selectedSignals.add(port);
            }
			// Only source items are collected here; the grid is not laid out, so previews in this
			// mode rely on sites found inside the rect.
			sourceItems = collectPortItems();
		}

		// Pass the event on to the editor.
		editor.forwardMouseEvent(event);

	}


	/**
	 * Mouse moved, update cursor with port place preview.
	 */
	public void updateHoverCursor(MouseEvent e)
	{
		Point eventPoint = new Point(e.getX(), e.getY());
		// If the current point equals the last point, don't recompute anything.
		Point preqSequentialPointDoc = editor.toDocPoint(eventPoint.x, eventPoint.y);
		if ((currentPoint != null) && preqSequentialPointDoc.equals(currentPoint))
		{
			return;
		}

		boolean placeable = updatePreview(eventPoint);

		Cursor c;
		if (placeable)
			c = Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
		else
			c = DragSource.DefaultMoveNoDrop;
		editor.setCursor(c);
	}


	/**
	 * Update currentPoint, try placement in the selection rect
	 * and redraw the selection rect and preview.
	 * @param eventPoint Editor x,y point.
	 * @return True if we can place all ports in the selection rect.
	 */
	private boolean updatePreview(Point eventPoint)
	{
		// Clean up the previous draw.
		drawPreview();

		// New position.
		BaseEditor r = editor;
		r.clearToolTip();
		currentPoint = r.toDocPoint(eventPoint.x, eventPoint.y);
		boolean valid = tryPlaceSelection();
		previewRects = computePreviewRects();

		drawSelectionRect();
		drawPreview();

		return valid;
	}


	/**
	 * Try to place the selected ports on the pins inside the selection rect.
	 * @return true if a complete valid placement was possible.
	 */
	private boolean tryPlaceSelection()
	{
		frame.openDocument("");  // Clear message panel.
		placementNetlist = new PortNetlist();
		placementSites = new PlacementSites();
		// The selection rect needs both corners, so nothing is placed until the pointer has moved.
		if ((dragStart == null) || (currentPoint == null) ||
				(selectedSignals == null))
		{
			return false;
		}
		// nothing to place.
		if (selectedSignals.size() == 0)
		{
			return false;
		}
		statusText = "Place ports";
		Rectangle r = getSelectionRect();

		List<DeviceConstraint> pins = findPinsIn(r);

		if (pins.size() == 0)
		{
			return false;
		}
		// All pins in the rect form one group, and the whole selection is placed into it in a
		// single call.
		DeviceGroup areaGroup = new DeviceGroup(pins);
		PlacementApi placeMgr = new PlacementApi(design);
		StringBuilder statusBuilder = new StringBuilder();
		boolean valid = placeMgr.placeInGroup(new PortNetlist(selectedSignals),
				areaGroup,
				new NetlistNodes(), new PlacementSites(),
				placementNetlist, placementSites,
				new PlaceOptions(),
				false, 
				statusBuilder);
		if (valid)
		{
			statusText = buildStatusMessage();
		}
		else
		{
			statusText = statusBuilder.toString();
		}
		// Do status message.
		frame.openDocument(statusText);
		return valid;
	}


	/**
	 * Get all pins of the sites lying fully in the rectangle, in sorted site order.
	 * @param r Document area.
	 * @return The pins found.
	 */
	private List<DeviceConstraint> findPinsIn(Rectangle r)
	{
		List<DeviceConstraint> out = new ArrayList<DeviceConstraint>();
		// A zero-width or zero-height rect, such as right after the press, yields no pins without
		// querying the index.
		if (r.width == 0 || r.height == 0)
		{
			return out;
		}
		long start = PerfTimer.now();
		HashMap<DeviceSite, Rectangle> sites = getSiteIndex()
		.getSiteBoundsIn(r);
		if (sites == null || sites.isEmpty())
		{
			return out;
		}
		List<DeviceSite> uniqSites = new ArrayList<DeviceSite>(
				sites.keySet());
		PerfTimer.log( "SignalMover.findSites", start, 0.3f);
		long sortStart = Clock.now();
		// Sites are sorted before their pins are collected, so pins come out in site order.
		Collections.sort(uniqSites, new PinProperty( this, sites));
		PerfTimer.log( "SignalMover.sort", sortStart, 0.3f);
		for (Iterator<DeviceSite> it = uniqSites.iterator(); it.hasNext();)
		{
			DeviceSite dsl = it.next();
			Rectangle dslRect = sites
			.get(dsl);
			// Only sites that lie fully inside the rect contribute pins; sites that only touch an
			// edge are skipped.
			if (!r
					.contains(dslRect))
			{
				continue;
			}
			out.addAll(design.constraintsAt(dsl));
		}
		PerfTimer
		.log("SignalMove.findNearestPackagePins",
				start, 0.3f);
		return out;
	}


	/**
	 * Draw the selection rectangle on the editor.
	 */
	private void drawSelectionRect()
	{
		BaseEditor r = editor;
		Rectangle selectionRect = getSelectionRect();
		Graphics2D g2d = (Graphics2D)r.getGraphics();
		g2d.scale(r.getZoom(), r.getZoom());
		g2d.translate(r.getOriginX(), r.getOriginY());
		g2d.setColor(r.getForegroundColor());

		Stroke saveStroke = g2d.getStroke();
		// The outline stroke is scaled for the zoom set on the graphics just above.
		g2d.setStroke(AntialiasingHelper.scaleStroke((BasicStroke)r.getOutlineStroke(),
				r.getZoom()));
		AntialiasingHelper.drawRect(g2d, selectionRect);
		g2d.setStroke(saveStroke);
	}


	/**
	 * Get the selection rect between the drag start and the current point.
	 * @return The selection rectangle in document coordinates.
	 */
	public Rectangle getSelectionRect()
	{
		// Both dragStart and currentPoint must be set. Dragging from (10, 40) to (30, 20) gives
		// the rect (10, 20, 20, 20), whatever the drag direction.
		int minx = Math.min(dragStart.x, currentPoint.x);
		int miny = Math.min(dragStart.y, currentPoint.y);

		int width = Math.abs(currentPoint.x - dragStart.x);
		int height = Math.abs(currentPoint.y - dragStart.y);
		Rectangle selectionRect = new Rectangle(minx, miny, width, height);

		return selectionRect;
	}


	/**
	 * Put in banking mode and update status on view.
	 */
	private void enterBankMode()
	{
		frame.getCurrentView().setModeStatus(EditMode.PLACE_PORTS_BANK_MODE);
		editor.setMode(15);
	}


	/**
	 * Put in default mode, and update status on view.
	 */
	private void enterAreaMode()
	{
		frame.getCurrentView().setModeStatus(EditMode.PLACE_PORTS_AREA_MODE);
		editor.setMode(0);
	}


	/**
	 * Enter sequential port placement mode.
	 */
	private void enterSequentialMode()
	{
		frame.getCurrentView().setModeStatus(EditMode.SEQUENTIAL_PLACE_PORTS_MODE);
		editor.setMode(14);
	}
	

	public FedModel getSiteIndex()
	{
		return editor.getFedModel();
	}
	
	
	/**
	 * Returns true if any selected port is blocked by the placement rules.
	 */
	private boolean hasBlockedPort()
	{
		// With no selection, no port is treated as blocked.
		if (selectedSignals == null)
		{
			return false;
		}
		PlacementRules cell = design.getPlacementRules();

		for (PortSignal signal : selectedSignals)
		{
			if (signal.isBlockedBy(cell))
			{
				return true;
			}
		}
		return false;
	}

}

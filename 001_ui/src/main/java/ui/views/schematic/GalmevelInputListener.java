/*
 * Turns Galmevel callbacks and Swing mouse events on a schematic canvas into actions on the owning
 * SchematicView and its workbench. Galmevel reports finished strokes, clicks and drags through
 * bindCallback. It dispatches on the event type string to zooming, area selection, fold and
 * unfold, moving or copying instances, graphics and ports, and block resizing. Before that, the
 * Swing handlers track presses, panning, drag feedback, auto-scroll and ctrl-wheel zoom, storing
 * the pressed object and a grabbed port in the view's fields so that later drags, drops and
 * releases can read and clear them. selectionNotify copies Galmevel's selection into the workbench
 * cell selection, with a re-entry guard and the selectionPending and rightPressed flags deciding
 * whether earlier objects are kept.
 */
package ui.views.schematic;

import de.concept.galmevel.GalmevelArgList;
import de.concept.galmevel.GalmevelArgListException;
import de.concept.galmevel.GalmevelBindCallbackEvent;
import de.concept.galmevel.GalmevelEvent;
import de.concept.galmevel.GalmevelHierDownEvent;
import de.concept.galmevel.GalmevelListener;
import de.concept.galmevel.GalmevelMsgEvent;
import de.concept.galmevel.GalmevelPageNotifyEvent;
import de.concept.galmevel.GalmevelProgressNotifyEvent;
import de.concept.galmevel.GalmevelSelectionNotifyEvent;
import de.concept.galmevel.GalmevelViewportNotifyEvent;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.data.prefs.BlockKind;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.data.common.NamePattern;
import ui.data.design.SourceFile;
import ui.data.partition.Partition;
import ui.data.partition.PartitionSources;
import ui.data.partition.PartitionUtil;
import ui.data.xgd.table.data.block.Block;
import ui.data.schematic.BlockInstance;
import ui.data.schematic.Graphic;
import ui.data.addr.Bridge;
import ui.data.addr.Instance;
import ui.dialogs.selection.SelectionTypeDialog;
import ui.frmwork.CommandId;
import ui.frmwork.actions.MenuAction;
import ui.menu.ContextMenu;
import ui.menu.ContextMenuItem;
import ui.utils.AppEnvironment;
import ui.utils.Clock;
import ui.utils.ViewMode;
import ui.utils.swing.Cursors;

/**
 * This is the listener for the SchematicViews. It receives
 * the click-, stroke- and drag-bound events from Galmevel and executes commands accordingly.
 */
class GalmevelInputListener extends MouseAdapter implements GalmevelListener {
	/**
	 * When true, the next non-empty selectionNotify keeps the current workbench objects that lie
	 * on the current page, adds the new ones and restores the previous primary object; it is
	 * cleared after that one use.
	 */
	boolean selectionPending = false;

	private boolean selectionBusy = false;

	/**
	 * Last mouse position seen while panning with the middle button; each drag event pans by the
	 * difference from it and then replaces it.
	 */
	private int dragStartX = 0;
	private int dragStartY = 0;

	/**
	 * Compared with Clock.now() in scrollIfNearEdge, which ignores calls less than 200 units after
	 * it.
	 */
	private long lastAutoScrollTime = 0;

	/**
	 * Set only by a right-button press and reset by any other press; selectionNotify reads it so
	 * that an empty selection after a right press keeps the workbench selection.
	 */
	private boolean rightPressed = false;

	final SchematicView view;

	GalmevelInputListener(SchematicView v) {
		view = v;
	}

	/**
	 * Down coordinates are where the gesture began and up coordinates where it ended; every branch
	 * that does not return early ends by updating actions and the status for the up point.
	 */
	public void bindCallback(GalmevelBindCallbackEvent e) {

		int x1 = e.getDownX();
		int y1 = e.getDownY();
		int x2 = e.getUpX();
		int y2 = e.getUpY();

		// A northwest stroke with the first button, or the matching gesture, zooms to fit; a
		// southeast one zooms into the stroked rectangle.
		if (e.getType().equalsIgnoreCase("stroke-nw-" + AppEnvironment.getButtonName(1)) ||
				AppEnvironment.isGesture(e.getType(), "nw-")) {
			view.zoomFull();
		} else if (e.getType().equalsIgnoreCase("stroke-se-" + AppEnvironment.getButtonName(1)) ||
				AppEnvironment.isGesture(e.getType(), "se-")) {
			view.zoomArea(x1, y1, x2, y2);
		} else if (e.getType().equals("stroke-1") ||
				e.getType().equals("ctrl-stroke-1")) {
			// A plain first-button stroke zooms in zoom-area mode and picks a rectangle in
			// select-area mode; in any other mode it does nothing.
			if (view.workbench.getViewMode() == ViewMode.ZOOM_AREA_MODE) {
				view.zoomArea(x1, y1, x2, y2);
			} else if (view.workbench.getViewMode() == ViewMode.SELECT_AREA_MODE) {
				// Without ctrl the old selection is cleared first, so a ctrl-stroke extends it
				// instead.
				if (!e.getType().equals("ctrl-stroke-1")) {
					view.commandLine("selection {}");
				}

				// select in all layers
				final String[] classes = {
						"cgraphic", "inst", "net", "port", "portBus", "pinBus", "pin" };

				// Each class is picked separately and the non-empty results are joined with single
				// spaces, e.g. "a" then "b" gives "a b"; selectionEmpty stays true only if every
				// pick returned an empty string.
				boolean selectionEmpty = true;
				final StringBuilder onlyFlatNets = new StringBuilder();
				for (String sclass : classes) {

					String command = "pickrect " + sclass + " " + x1 + " " + y1 + " " + x2 + " " + y2;
					String result = view.commandLine(command);
					if (result.length() > 0) {
						if (onlyFlatNets.length() > 0) {
							onlyFlatNets.append(" ");
						}
						onlyFlatNets.append(result);
						selectionEmpty = false;
					}
				}

				if (!selectionEmpty) {
					ArrayList<DataObject> list = new ArrayList<>();
					view.collectFlatObjects(onlyFlatNets.toString(), list);

					if (list.size() > 0) {

						// Kinds are compared against the first object's kind; a single differing
						// object makes the set mixed.
						BlockKind kind = list.get(0).getKind();

						boolean diffTypes = false;
						for (DataObject ds : list) {
							if (!ds.getKind().equals(kind)) {
								diffTypes = true;
								break;
							}
						}

						// mixed kinds: let the user choose which kind to select
						if (diffTypes && !AppEnvironment.isReadOnly()) {
							SelectionTypeDialog choice = new SelectionTypeDialog(view.workbench.getWindow(), view.workbench, this, list);
							choice.showDialog();
							if (choice.isOK()) {
								// After the user confirms, area selection is stopped unless the
								// view state is still in select-area mode.
								if (view.viewState.getMode() != ViewMode.SELECT_AREA_MODE) {
									view.stopAreaSelection();
								}
							}
						} else {
							// Reached for a single kind, or for mixed kinds in read-only mode; the
							// joined pick result is appended as itemized objects.
							view.commandLine("selection -append -itemized " + onlyFlatNets);
						}
					}
				}
			}
		} else {

			// Every remaining gesture edits or opens something, so none is handled in read-only
			// mode; this return also skips the action and status updates at the end.
			if (AppEnvironment.isReadOnly()) {
				return;
			}
			if (e.getType().equals("click-1-button @hier_fold") || e.getType().equals("click-1-button @hier_unfold")) {
				String type = e.getType();
				// The hierarchical instance under the up point is picked, and only a pick that
				// resolves to exactly one object is handled.
				final String bind02btn = "pick inst -hier " + x2 + " " + y2;
				boolean fold = e.getType().equals("click-1-button @hier_fold");
				String result = view.commandLine(bind02btn);
				if (result.length() > 0) {
					ArrayList<DataObject> list = new ArrayList<>();
					view.resolveObjects(result, list);
					if (list.size() == 1) {

						DataObject inst = list.get(0);
						// Partition instances open their sources: a single source file is selected
						// and opened, while several sources are offered in a menu beside the
						// pointer.
						boolean isp = (inst instanceof BlockInstance && ((BlockInstance) inst).getType().isPartition());
						boolean isActive = (inst instanceof BlockInstance && ((BlockInstance) inst).isActive());
						if (isp) {
							Partition p = view.workbench.getProject().getPartitions().find(((BlockInstance) inst).getPartitionName());
							if (p != null) {
								PartitionSources pc = new PartitionSources();
								p.collectSources(pc);
								if (pc.size() == 1) {
									SourceFile sc = PartitionUtil.findSourceFile(pc.first().getFile(), new NamePattern(""), false);
									if (sc != null) {
										view.workbench.getCellSelection().select(sc, view);
										view.workbench.getCommand(CommandId.OPEN_SRCS).execute();
									}
								} else {
									JPopupMenu menu = new ContextMenu();

									for (ContextMenuItem item : new BlockEditor(view.session, view, null).createMenuItems(pc, p.getName())) {
										menu.add(item);
									}
									// The screen pointer position is converted to main-frame
									// coordinates and offset by 10 pixels on each axis, so the
									// menu opens just below and to the right of the cursor.
									Point p1 = MouseInfo.getPointerInfo().getLocation();
									SwingUtilities.convertPointFromScreen(p1, view.workbench.getMainFrame());
									menu.show(view.workbench.getMainFrame(), p1.x + 10, p1.y + 10);
								}
							}
						} else if (isActive) {
							// Active instances get a two-item menu that selects the instance and
							// opens it either for synthesis or for simulation.
							ContextMenu menu = new ContextMenu();
							ContextMenuItem i1 = new ContextMenuItem("Open Active Synthesis", (MenuAction) null);
							i1.addActionListener(new OpenBlockAction(this, inst));
							ContextMenuItem i2 = new ContextMenuItem("Open Active Simulation", (MenuAction) null);
							i2.addActionListener(new OpenBlockSimAction(this, inst));
							menu.add(i1);
							menu.add(i2);
							Point p1 = MouseInfo.getPointerInfo().getLocation();
							SwingUtilities.convertPointFromScreen(p1, view.workbench.getMainFrame());
							menu.show(view.workbench.getMainFrame(), p1.x + 10, p1.y + 10);
						} else if (inst instanceof Instance) {
							if (fold) {
								view.foldInstances(Collections.singletonList(inst));
							} else {
								view.unfoldInstance(inst);
							}
						} else if (inst instanceof Block) {
							if (((Block) inst).isHierarchical() && (!AppEnvironment.isReadOnly())) {
								view.workbench.getCellSelection().select(inst, view);
								view.workbench.getCommand(CommandId.OPEN_HIERARCHY_BLOCK).execute();
							}
						}
					}
				}
			} else if (e.getType().contains("stroke-1-inst")) {
				// The delta is the dragged instance's canvas origin minus the press point, e.g.
				// origin (50,40) pressed at (60,45) gives (-10,-5); it stays (0,0) when no
				// instance is dragged. Ctrl copies, otherwise the instances move, and the drag
				// state is cleared afterwards.
				Point upPoint = new Point(x2, y2);
				int deltaX = 0;
				int deltaY = 0;
				if (view.draggedInstance != null) {
					int y = view.getObjectY(view.draggedInstance);
					int x = view.getObjectX(view.draggedInstance);

					Point downPoint = view.toCanvas(x, y);
					deltaX = downPoint.x - x1;
					deltaY = downPoint.y - y1;

				}
				if (e.getType().contains("ctrl-stroke-1-inst")) {
					view.copyInstancesTo(new Point(upPoint), deltaX, deltaY);
				} else {
					view.moveInstancesTo(new Point(upPoint), deltaX, deltaY);
				}
				view.clearDropTarget();
				view.draggedInstance = null;
				view.lastDragLocation = null;
				view.dragTooltip = null;
			} else if (e.getType().contains("stroke-1-cgraphic")) {

				Point upPoint = new Point(x2, y2);

				// The graphic is looked up at the down point, not at the drop point, and the drop
				// is ignored if none is there; the same origin-minus-press offset as for instances
				// is passed on.
				Graphic droppedOn = view.graphicAt(x1, y1);
				if (droppedOn != null) {

					int y = view.getObjectY(droppedOn);
					int x = view.getObjectX(droppedOn);

					Point downPoint = view.toCanvas(x, y);
					int deltaY = downPoint.y - y1;
					int deltaX = downPoint.x - x1;

					if (e.getType().contains("ctrl-stroke-1-cgraphic")) {
						view.graphicsController.copyGraphic(droppedOn, new Point(upPoint), deltaX, deltaY);
					} else {
						view.graphicsController.moveGraphic(droppedOn, new Point(upPoint), deltaX, deltaY);
					}
				}
			} else if (e.getType().contains("stroke-1-port") ||
					e.getType().contains("stroke-1-portBus")) {

				Point upPoint = new Point(x2, y2);

				// A ctrl-drop copies the ports, while a plain drop moves only the port grabbed in
				// mousePressed.
				if (e.getType().startsWith("ctrl-stroke-1")) {
					view.copyPortsTo(upPoint);
				} else {
					view.movePortTo(view.draggedPort, upPoint);
				}
				view.draggedPort = null;
				view.lastDragLocation = null;
				view.dragTooltip = null;
				view.canvas.repaint();
			} else if (e.getType().contains("stroke-1-button @resize_")) {
				// Both corners are converted to page coordinates, the block reference is read from
				// the oid starting at "inst ", and the first resolved object is cast to Block.
				Point p1 = view.toPage(x1, y1);
				Point p2 = view.toPage(x2, y2);
				String oid = e.getOid();
				String inst = oid.substring(oid.indexOf("inst "));
				ArrayList<DataObject> list = new ArrayList<>();
				view.resolveObjects(inst, list);
				// The signs make growth positive at the dragged corner: lower-right dragged from
				// (100,100) to (130,120) gives (30,20); lower-left dragged from x 100 to 70 gives
				// +30 width, because the left edge moved left.
				if (e.getType().contains("resize_lr")) {
					view.resizeBlock((Block) list.get(0), p2.x - p1.x, p2.y - p1.y);
				} else if (e.getType().contains("resize_ll")) {
					view.resizeBlock((Block) list.get(0), p1.x - p2.x, p2.y - p1.y);
				} else if (e.getType().contains("resize_ul")) {
					view.resizeBlock((Block) list.get(0), p1.x - p2.x, p1.y - p2.y);
				} else if (e.getType().contains("resize_ur")) {
					view.resizeBlock((Block) list.get(0), p2.x - p1.x, p1.y - p2.y);
				}
			}
		}
		view.updateActions();
		view.updateStatus(new Point(x2, y2));
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2) {
			view.handleDoubleClick(e);
		}
	}

	@Override
	public void mouseDragged(MouseEvent e) {

		if (SwingUtilities.isRightMouseButton(e)) {
			return;
		}

		if (!AppEnvironment.isPanDisabled() && SwingUtilities.isMiddleMouseButton(e)) {
			// pan the view
			view.canvas.setCursor(Cursors.PAN);

			// The view moves opposite to the mouse: dragging 10 pixels right lowers the view x by
			// 10, so the content follows the cursor.
			final int dx = e.getX() - dragStartX;
			final int dy = e.getY() - dragStartY;
			dragStartX = e.getX();
			dragStartY = e.getY();

			Point prev = view.getViewLocation();
			int x = prev.x - dx;
			int y = prev.y - dy;

			Point p = new Point(x, y);
			view.setViewLocation(p);
			return;
		} else if (view.viewState.getMode() != ViewMode.SELECT_AREA_MODE &&
				!AppEnvironment.isReadOnly()) {

			// With a tool active, the view scrolls when the pointer leaves the canvas and the tool
			// tracks the drag; object dragging and drop-target feedback are skipped.
			if (view.activeTool != null) {
				scrollIfNearEdge(e.getPoint());
				view.activeTool.trackMouse(e);
				return;
			}

			// moving objects
			if (view.draggedInstance != null || view.draggedPort != null) {
				// The grid is shown while an instance or port is dragged; mouseReleased hides it
				// again.
				view.sendCommand("property", "showgrid", "1");

				// For a pinned object, a tooltip saying that pinned objects cannot be dragged is
				// stored together with the current pointer location.
				boolean moved = view.isMovable(view.draggedInstance != null ? view.draggedInstance : (DataObject) view.draggedPort);

				if (moved == false) {
					view.dragTooltip = "Unable to drag pinned objects. " +
							"You can enable dragging from " +
							"Diagram Settings|General options view.";
					view.lastDragLocation = e.getPoint();
				}
			}

			// Schematic view drag and drop
			Instance target = view.instanceAt(e.getPoint());
			// A target is highlighted only when the dragged instance is movable, is not the target
			// itself and the diagram accepts the drop; in every other case an earlier highlight is
			// cleared.
			if (target != null && view.draggedInstance != null) {

				if (view.isMovable(view.draggedInstance) &&
						!view.draggedInstance.equals(target) &&
						view.diagram.canDrop(view.draggedInstance, target)) {
					view.highlightDropTarget(target);
				} else {
					view.clearDropTarget();
				}
			} else {
				view.clearDropTarget();
			}
			view.mouseActive = true;
		}
	}

	@Override
	public void mouseEntered(final MouseEvent e) {
		if (view.viewState.getMode() == ViewMode.SELECT_AREA_MODE) {
			view.startAreaSelection();
		}
	}

	@Override
	public void mouseMoved(final MouseEvent e) {
		// Hover feedback is skipped for an empty view or diagram, while busy, and in read-only
		// mode; mouseActive is then left unchanged.
		if (view.isEmpty() || view.diagram.isEmpty() ||
				AppEnvironment.isBusy() ||
				AppEnvironment.isReadOnly()) {
			return;
		}

		view.mouseActive = true;

		if (view.viewState.getMode() == ViewMode.SELECT_AREA_MODE) {
			// set to cross
			view.canvas.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
		} else if (view.activeTool != null) {
			// An active tool clears the tooltip and follows the pointer, and the status bar is not
			// updated.
			view.canvas.setToolTipText("");
			view.activeTool.trackMouse(e);
			return;
		} else {
			view.updateToolTip(e.getPoint());
			view.updateStatus(e.getPoint());
		}
	}

	@Override
	public void mousePressed(final MouseEvent e) {
		// Focus is requested first, so keyboard input goes to the canvas after any press.
		view.canvas.requestFocusInWindow();

		view.graphicsController.setEditing(true);
		rightPressed = false;

		view.hideHoverInfo();

		if (SwingUtilities.isMiddleMouseButton(e)) {
			dragStartX = e.getX();
			dragStartY = e.getY();
			view.canvas.setCursor(Cursors.PAN);
		} else if (SwingUtilities.isRightMouseButton(e)) {
			rightPressed = true;
		} else if (view.activeTool != null) {
			view.activeTool.finish();
			return;
		} else {
			if (AppEnvironment.isReadOnly()) {
				return;
			}
			// The object under the press is kept for mouseReleased; a press on empty space only
			// updates the status.
			view.pressedObject = view.objectAt(e.getX(), e.getY());
			// a press on an external port picks it to be dragged
			view.draggedPort = (view.pressedObject instanceof Bridge) ? (Bridge) view.pressedObject : null;
			if (view.pressedObject != null) {
				view.pressedState.setSelected(true);
			} else {
				view.updateStatus(e.getPoint());
			}
		}
	}

	@Override
	public void mouseReleased(final MouseEvent e) {

		if (SwingUtilities.isRightMouseButton(e)) { // popup menu
			// The context menu is deferred so it opens after Galmevel has handled the same release
			// and updated the selection.
			SwingUtilities.invokeLater(new Runnable() {

				@Override
				public void run() {
					view.showContextMenu(e);
				}
			});
			return;
		}

		// With a tool active, releasing on the pressed object only resets the pressed state;
		// releasing elsewhere finishes the tool.
		if (view.activeTool != null && view.pressedObject != null) {
			DataObject object = view.objectAt(e.getX(), e.getY());
			if (object != null && object.equals(view.pressedObject)) {
				view.pressedState.setSelected(false);
			} else {
				if (view.activeTool.finish() && view.activeTool != null) {
					view.pressedState.setSelected(false);
				}
			}
		}

		if (view.viewState.getMode() != ViewMode.SELECT_AREA_MODE) {
			view.stopAreaSelection();

		}

		// These resets run for every release except right-button ones, which return above.
		view.sendCommand("property", "showgrid", "0");
		view.pressedObject = null;
		view.dragTooltip = null;
		view.lastDragLocation = null;
	}

	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
		// ctrl + wheel zooms around the mouse position
		if (e.isControlDown()) {
			// Each wheel notch is one half-step zoom centred on the pointer, e.g. a rotation of -2
			// issues two "+0.5" zooms; the zoom limit is checked before each step.
			int rotation = e.getWheelRotation();
			boolean zoomIn = rotation < 0;
			int steps = Math.abs(rotation);
			for (int i = 0; i < steps; i++) {
				if (zoomIn) {
					if (view.canZoomIn()) {
						view.commandLine("zoom -x " + Integer.toString(e.getX()) + " -y "
								+ Integer.toString(e.getY()) + " +0.5");
					}
				} else if (view.canZoomOut()) {
					view.commandLine("zoom -x " + Integer.toString(e.getX()) + " -y "
							+ Integer.toString(e.getY()) + " -0.5");
				}
			}
			// Only ctrl-wheel events are consumed, so a plain wheel event still reaches other
			// listeners.
			e.consume();
		}
	}

	/**
	 * Auto scrolling when drawing net/dragging instances.
	 * 
	 * @param coord mouse position relative to the canvas; translated to page coordinates
	 */
	private void scrollIfNearEdge(Point coord) {
		if ((Clock.now() - lastAutoScrollTime) < 200) {
			return;
		}

		Point location = view.getViewLocation();
		// The point is shifted in place from canvas to page coordinates by adding the view's
		// location.
		coord.translate(location.x, location.y);

		Rectangle r = new Rectangle(location, new Dimension(view.canvas.getWidth(), view.canvas.getHeight()));
		// Scrolling only starts once the pointer is outside the visible rectangle.
		if (r.contains(coord)) { // no scrolling needed
			return;
		}

		final int dist = 3; // how far the cursor must be from the border to start scrolling

		// scroll flags
		boolean l = coord.x < location.x + dist;
		boolean re = coord.x > r.getMaxX() - dist;
		boolean top = coord.y < location.y + dist;
		boolean b = coord.y > r.getMaxY() - dist;

		if (!(l || re || top || b)) { // no scrolling needed
			return;
		}

		final int step = 5;
		Point newLocation = new Point(location);
		// Each direction scrolls by how far the pointer is past the edge, at least step pixels,
		// e.g. view x 200 with the pointer at page x 190 moves the view to 190; left wins over
		// right and top over bottom.
		if (l) {
			newLocation.x -= Math.max(step, r.x - coord.x);
		} else if (re) {
			newLocation.x += Math.max(step, coord.x - r.getMaxX());
		}
		if (top) {
			newLocation.y -= Math.max(step, r.y - coord.y);
		} else if (b) {
			newLocation.y += Math.max(step, coord.y - r.getMaxY());
		}

		Dimension pageSize = view.getPageSize();
		// The location is clamped to the page; the lower bound of 0 is applied last, so a page
		// narrower than the canvas yields 0.
		newLocation.x = Math.min(newLocation.x, pageSize.width - view.canvas.getWidth());
		newLocation.y = Math.min(newLocation.y, pageSize.height - view.canvas.getHeight());

		newLocation.x = Math.max(0, newLocation.x);
		newLocation.y = Math.max(0, newLocation.y);

		if (!newLocation.equals(location)) {
			view.setViewLocation(newLocation);
		}
	}

	@Override
	public void hierarchyDown(GalmevelHierDownEvent e) {
	}

	@Override
	public void hierarchyUp(GalmevelEvent e) {
	}

	@Override
	public void messageOutput(GalmevelMsgEvent e) {
	}

	@Override
	public void viewportNotify(GalmevelViewportNotifyEvent e) {
		// The viewport is always forwarded, but the graphics controller is told only about a
		// rectangle with non-zero width and height.
		view.setViewport(e.getRect());

		if (e.rect != null) {
			if (e.rect.width != 0 && e.rect.height != 0) {
				view.graphicsController.viewportChanged();
			}
		}

		// With deferred refresh enabled, the view is refreshed later on the event thread.
		if (AppEnvironment.isDeferredRefresh()) {
			SwingUtilities.invokeLater(new ViewRefreshTask2(this));
		}

	}

	@Override
	public void pageNotify(GalmevelPageNotifyEvent e) {
	}

	@Override
	public void progressNotify(GalmevelProgressNotifyEvent e) {
	}

	@Override
	public void selectionNotify(GalmevelSelectionNotifyEvent e) {

		// Ignored while a call is already running or when the view is empty; an active tool is
		// cancelled before the selection changes.
		if (selectionBusy || view.isEmpty()) {
			return;
		}

		if (view.activeTool != null) {
			view.cancelTool();
		}

		// Guards against re-entry: the commands below can make Galmevel fire selectionNotify again
		// while this one is still running.
		selectionBusy = true;
		try {
			// Galmevel's selection string is split into items; if the split fails, only the busy
			// flag is reset and all updates are skipped.
			String selection = view.query("selection");
			GalmevelArgList selected = new GalmevelArgList();
			selected.split(selection);

			final int length = selected.length();

			CellSelection cellSelection = view.workbench.getCellSelection();

			if (length == 0) {
				// A right press that empties the Galmevel selection does not clear the workbench
				// selection, so the context menu still sees the previous objects.
				if (!rightPressed) {
					cellSelection.clear(this);
				}
			} else if (length > 0) {
				// The click-3 binding follows the count: one selected item binds it to the
				// selection action, several bind an empty action.
				if (length == 1) {
					view.commandLine("bind click-3 -action selection");
				} else {
					view.commandLine("bind click-3 -action \"\"");
				}

				// Updates are grouped between beginChange and a single notifyChanged call.
				cellSelection.beginChange();
				final boolean shift = selectionPending;

				DataObject droppedOn = null;
				// Without the pending flag the workbench selection is replaced; with it, objects
				// on other pages are dropped, the rest are kept, and the previous primary is
				// remembered.
				if (!shift) {
					cellSelection.clear(this);
				} else {
					// keep only objects on the current page
					ArrayList<DataObject> filteredSelection = new ArrayList<DataObject>();
					droppedOn = cellSelection.getPrimary();
					for (DataObject ds : cellSelection.getObjects()) {
						if (view.isCurrentPage(view.pageOf(ds))) {
							filteredSelection.add(ds);
						}
					}
					cellSelection.clear(this);
					if (filteredSelection.size() > 0) {
						cellSelection.addAll(filteredSelection.iterator(), view);
					}
				}
				selectionPending = false;

				// Each Galmevel item is marked in the view, then the remembered primary is
				// restored if it is still selected.
				for (int i = 0; i < length; i++) {
					view.markSelected(selected.item(i));
				}
				if (droppedOn != null && cellSelection.contains(droppedOn)) {
					if (!droppedOn.equals(cellSelection.getPrimary())) {
						cellSelection.setPrimary(droppedOn);
					}
				}
				cellSelection.notifyChanged(this);
			}
			// The flag is cleared before selectionUpdated and updateActions, so a selectionNotify
			// they trigger is processed normally.
			selectionBusy = false;
			view.selectionUpdated();
			view.updateActions();
		} catch (GalmevelArgListException e1) {
			selectionBusy = false;
		}

		selectionBusy = false;
	}

}

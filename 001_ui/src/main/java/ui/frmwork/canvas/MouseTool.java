package ui.frmwork.canvas;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

import javax.swing.SwingUtilities;

import ui.data.prefs.Corner;
import ui.utils.Clock;
import ui.utils.ViewMode;
import ui.utils.swing.graphics.AntialiasingHelper;
import ui.utils.swing.graphics.DragGeometry;

/**
 * Base for canvas tools that map mouse positions between screen pixels and data units and drive
 * selection, zoom-by-gesture, drag panning and edge auto-scrolling. Data to screen is (data +
 * origin) * zoom; screen to data is the inverse, rounded.
 */
public abstract class MouseTool extends CanvasTool {

	/**
	 * Origin offsets are in data units. centerOverflow sets them nonzero only when the view is
	 * larger than the data, so that the data sits centered.
	 */
	protected int originX = 0;		// refers to the distance between the  origin of the data
	protected int originY = 0;		// coordinate system and the top-left corner of the view

	/** The canvas that the tool works on (its target). */
	protected final Canvas canvasView = (Canvas) getTarget();

	/** The scale of the view: screen pixels per data unit (the tool's scale, see setScale). */
	protected double zoom = getScale();

	/**
	 * The gesture of the mouse in screen pixels: where it started and where it is, and what it
	 * does (0 none, 1 zoom box, 2 select box, 3 multi mode: select, zoom in, zoom out or fit by the
	 * direction of the drag).
	 */
	protected Point selectionStart;
	protected Point selectionEnd;
	protected int selectionMode = 0;


	/** The scale of the view: screen pixels per data unit. */
	public double getZoom() {
		return zoom;
	}

	/**
	 * The cursor (a java.awt.Cursor type) for the mouse in multi mode: a cross hair while a box
	 * is drawn, the default cursor otherwise.
	 */
	public int cursorFor(MouseEvent me) {
		return (selectionMode != 0 && selectionStart != null) ? Cursor.CROSSHAIR_CURSOR : Cursor.DEFAULT_CURSOR;
	}

	public int getOriginX() {
		return originX;
	}

	public int getOriginY() {
		return originY;
	}

	/**
	 * One eighth of the visible data extent, e.g. 800 visible units give a step of 100. Narrower
	 * than 8 units gives a step of 0.
	 */
	public int getScrollStepX() {
		return canvasView.getViewBounds().width / 8;
	}

	public int getScrollStepY() {
		return canvasView.getViewBounds().height / 8;
	}

	/**
	 * Keeps the grid about 4 screen pixels apart, e.g. zoom 0.5 gives a step of 8 data units.
	 * Above zoom 4 the step truncates to 0.
	 */
	public int getGridStep() {
		return (int) (4.0 / zoom);
	}



	public MouseTool(Canvas canvasView) {
		super(canvasView);
	}


	/*****************************************************************************
	 * Transformation code between the different coordinate systems.
	 * Data points are integer-based, rounded to the nearest unit.
	 *****************************************************************************/

	public Point toDataPoint(MouseEvent me) {
		return toDataPoint(me.getX(), me.getY());
	}

	public Point toDataPoint(Point p) {
		return toDataPoint(p.x, p.y);
	}

	public Point toDataPoint(int x, int y) {
		return new Point(toDataX(x), toDataY(y));
	}

	/**
	 * Adding 0.5 before the int cast rounds to the nearest unit for non-negative screen values,
	 * e.g. x=15, zoom=2 gives 8 - originX. Negative values truncate toward zero instead.
	 */
	public int toDataX(int x) {
		return (int) (x / zoom + 0.5) - originX;
	}

	public int toDataY(int y) {
		return (int) (y / zoom + 0.5) - originY;
	}

	public Point toScreenPoint(Point p) {
		return toScreenPoint(p.x, p.y);
	}

	public Point toScreenPoint(int x, int y) {
		return new Point(toScreenX(x), toScreenY(y));
	}

	/**
	 * Truncates rather than rounds, so a screen to data to screen round trip can be off by one
	 * pixel.
	 */
	public int toScreenX(int x) {
		return (int) ((x + originX) * zoom);
	}

	public int toScreenY(int y) {
		return (int) ((y + originY) * zoom);
	}



	/*****************************************************************************
	 * Detection of mouse dragging.
	 *****************************************************************************/

	public boolean isDragged(Point p1, Point p2) {
		return isBeyondThreshold(toScreenPoint(p1.x, p1.y), toScreenPoint(p2.x, p2.y));
	}

	public boolean isBeyondThreshold(Point p1, Point p2) {
		return p1.distance(p2) > 8.0;
	}



	/*****************************************************************************
	 * Conversions of rectangles.
	 *****************************************************************************/

	protected Rectangle toDataRect(Rectangle rect) {
		// Width and height truncate, unlike the rounded corner, so the result can be one unit
		// narrower than the exact conversion.
		Point pt = toDataPoint(rect.x, rect.y);
		int width = (int) (rect.width / zoom);
		int height = (int) (rect.height / zoom);
		return new Rectangle(pt.x, pt.y, width, height);
	}

	protected Rectangle toScreenRect(Rectangle rect) {
		Point pt = toScreenPoint(rect.x, rect.y);
		int width = (int) (rect.width * zoom);
		int height = (int) (rect.height * zoom);
		return new Rectangle(pt.x, pt.y, width, height);
	}

	/**
	 * Returns the scrollable size in screen pixels. When the viewport shows more data than the
	 * scroll extent covers, it adds that overflow so the thumb can reach the far edge. Negative
	 * overflow is clamped to 0.
	 */
	protected Dimension getScrollableSize() {
		Canvas cv = canvasView;
		int sbX = cv.getPaddedWidth();
		int sbY = cv.getPaddedHeight();
		int sbMaxX = sbX + originX;
		int sbMaxY = sbY + originY;

		// find how much the maximum scroll thumb has to be added in pixels
		Point overflow = toDataPoint(cv.getViewport().getWidth(), cv.getViewport().getHeight());
		overflow.x -= sbX;
		overflow.y -= sbY;
		overflow.x = Math.max(0, overflow.x);
		overflow.y = Math.max(0, overflow.y);

		int w = (int) ((sbMaxX + overflow.x) * zoom);
		int h = (int) ((sbMaxY + overflow.y) * zoom);

		return new Dimension(w, h);
	}

	// returns [foundX, foundY]
	public boolean[] centerOverflow(int w, int h) {
		Canvas cv = canvasView;
		boolean fx = false, fy = false;
		this.originX = 0;
		this.originY = 0;

		int dataW = cv.getBaseWidth();
		int dataH = cv.getBaseHeight();

		w = (int) (w / zoom);
		h = (int) (h / zoom);

		if (w > dataW) {
			this.originX = cv.getPadding() + (w - dataW) / 2;
			fx = true;
		}
		if (h > dataH) {
			this.originY = cv.getPadding() + (h - dataH) / 2;
			fy = true;
		}

		return new boolean[] {fx, fy};
	}


	/*****************************************************************************
	 * Mouse event listener methods.
	 *****************************************************************************/

	@Override
	public void mousePressed(MouseEvent me) {
		super.mousePressed(me);
		// A new press restarts the edge dwell delay, so auto-scroll must wait again before it
		// fires.
		edgeStartTime = 0;
	}

	@Override
	public void mouseReleased(MouseEvent me) {
		// mode 4 is drag panning, mode 0 is idle
		if (getMode() == 4) {
			this.setMode(0);
			this.canvasView.updateCursor(null);
			return;
		}
		super.mouseReleased(me);
	}

	@Override
	public void mouseDragged(MouseEvent me) {
		// start of drag pan
		if (getMode() == 0 && (
				SwingUtilities.isMiddleMouseButton(me) ||
				(SwingUtilities.isLeftMouseButton(me) && me.isControlDown()) ))
		{
			this.setMode(4);
			resetPanTimer();
			this.canvasView.updateCursor(null);
		}

		if (getMode() == 4) {
			panWithDrag(me);
		}
		else super.mouseDragged(me);
	}

	// --------------------------------------------------------------------------
	//  basic shape drawing methods
	// --------------------------------------------------------------------------

	protected boolean isResizing(MouseEvent me) {
		// Only in multi-selection mode 3, and only when the drag goes in any direction except
		// down-right.
		if (selectionMode != 3) return false;
		return DragGeometry.getCorner(this.selectionStart, this.selectionEnd) != Corner.SE;
	}


	// returns a rectangle in screen coordinates that is the bounding box
	// of the current line that is being drawn.
	@Override
	public Rectangle getSelectionRect() {
		return DragGeometry.boundingBox(this.selectionStart, this.selectionEnd);
	}

	public void setWaitBeforeScroll(boolean v) {
		this.waitBeforeScroll = v;
	}

	/**
	 * Draws straight onto the component's Graphics, outside paint. It must be removed with
	 * eraseSelection before selectionStart or selectionEnd change.
	 */
	private void drawSelectionBox() {
		Rectangle boxRect = getSelectionRect();
		Canvas cv = canvasView;
		Graphics2D g = (Graphics2D) cv.getGraphics();
		g.setColor(cv.getForegroundColor());

		// draw the helper text
		String str = buildTipText(this.selectionStart, this.selectionEnd);
		if (str != null)
			drawTipText(g, str, DragGeometry.getCorner(this.selectionStart, this.selectionEnd),
					this.selectionEnd, false);

		Stroke old = g.getStroke();
		g.setStroke(AntialiasingHelper.createStroke(2));
		g.draw(boxRect);
		g.setStroke(old);
	}

	/**
	 * A down-right drag draws a box; any other direction draws a line, matching the gesture
	 * meanings in endSelection.
	 */
	public void drawSelectionShape() {
		Shape shape = null;
		Corner corner = DragGeometry.getCorner(this.selectionStart, this.selectionEnd);

		if (corner == Corner.SE)
			shape = getSelectionRect();
		else
			shape = new Line2D.Float(this.selectionStart, this.selectionEnd);

		Canvas cv = canvasView;
		Graphics2D g = (Graphics2D) cv.getGraphics();
		g.setColor(cv.getForegroundColor());

		// draw the actual shape
		Stroke old = g.getStroke();
		g.setStroke(AntialiasingHelper.createStroke(2));
		g.draw(shape);
		g.setStroke(old);

		// draw the helper text
		String str = buildTipText(this.selectionStart, this.selectionEnd);
		if (str != null)
			drawTipText(g, str, corner, this.selectionEnd, false);
	}

	public void drawLabel(Graphics2D g, Rectangle canvasRect, String text, boolean force) {
		if (text == null) return;
		Point right = new Point(canvasRect.x + canvasRect.width, canvasRect.y + canvasRect.height);
		drawTipText(g, text, Corner.SE, right, force);
	}

	public void drawLabel(Graphics2D g, Point start, Point end, String text, boolean force) {
		if (text == null) return;
		drawTipText(g, text, DragGeometry.getCorner(start, end), end, force);
	}


	// --------------------------------------------------------------------------
	//  rectangle selection methods
	// --------------------------------------------------------------------------

	public void startSelection(MouseEvent me) {
		// A press while a selection is already active keeps the existing start point.
		if (this.selectionMode == 0) {
			this.selectionStart = new Point(me.getX(), me.getY());
			this.selectionMode = 1;		// use a square box as the first selection box
			this.selectionEnd = null;
		}
		this.canvasView.updateCursor(me);
	}

	public void updateSelectionEnd(MouseEvent me) {
		eraseSelection();
		this.selectionEnd = new Point(me.getX(), me.getY());
		drawSelectionBox();
	}

	public void finishSelection(MouseEvent me) {
		eraseSelection();

		Point mouse = new Point(me.getX(), me.getY());
		// A drag of 10 pixels or less on either axis is treated as a click and does not zoom. The
		// rectangle is anchored at the start point, which matches the drag only for down-right
		// drags.
		int width = Math.abs(mouse.x - selectionStart.x);
		int height = Math.abs(mouse.y - selectionStart.y);

		if (width > 10 && height > 10) {
			Rectangle rect = new Rectangle(selectionStart.x, selectionStart.y, width, height);

			Point pt = toDataPoint(rect.x, rect.y);
			int width2 = (int) (rect.width / zoom);
			int height2 = (int) (rect.height / zoom);

			Canvas cv = canvasView;
			cv.ensureVisible(new Rectangle(pt.x, pt.y, width2, height2), true);
			cv.redrawAll();
		}

		this.selectionMode = 0;
		this.selectionStart = null;
		this.selectionEnd = null;
		if (this.canvasView.getTopRuler() != null)
			this.canvasView.getTopRuler().switchMode(ViewMode.SELECT_MODE);
	}

	public void cancelSelection() {
		if (this.selectionEnd != null) {
			eraseSelection();
		}

		this.selectionMode = 0;
		this.selectionStart = null;
		this.selectionEnd = null;
		canvasView.getTopRuler().switchMode(ViewMode.SELECT_MODE);
	}


	// --------------------------------------------------------------------------
	//  range selection methods
	// --------------------------------------------------------------------------

	public void startLineSelection(MouseEvent me) {
		if (this.selectionMode == 0) {
			this.selectionMode = 2;
			this.selectionStart = new Point(me.getX(), me.getY());
			this.selectionEnd = null;
		}
		this.canvasView.updateCursor(me);
	}

	public void dragSelection(MouseEvent me) {
		updateSelectionEnd(me);
	}

	/**
	 * Normalizes the drag so any direction gives a positive rectangle. Ctrl adds to the existing
	 * selection instead of replacing it.
	 */
	public void endRectSelection(MouseEvent me) {
		if (this.selectionEnd != null) {
			eraseSelection();
		}
		Point end = new Point(me.getX(), me.getY());
		int width = Math.abs(end.x - selectionStart.x);
		int height = Math.abs(end.y - selectionStart.y);

		int x = Math.min(end.x, selectionStart.x);
		int y = Math.min(end.y, selectionStart.y);

		canvasView.selectArea(toDataRect(
				new Rectangle(x, y, width, height)
		), !me.isControlDown());

		this.selectionMode = 0;
		this.selectionStart = null;
		this.selectionEnd = null;
		this.canvasView.getTopRuler().switchMode(ViewMode.SELECT_MODE);
	}

	// resetSelection does not leave multi selection mode.
	public void resetSelection() {
		if (this.selectionEnd != null) {
			eraseSelection();
		}

		this.selectionMode = 0;
		this.selectionStart = null;
		this.selectionEnd = null;
	}

	public void dragMultiSelection(MouseEvent me) {
		// Needs pressEvent set by the press handler. Moves under 30 pixels from the press are
		// ignored, so small jitters do not enter multi mode.
		if (this.selectionStart == null) return;
		// wait until there is a large enough shift
		if (Point.distance(pressEvent.getX(), pressEvent.getY(), me.getX(), me.getY()) < 30.0)
			return;

		if (this.selectionMode == 0) {
			canvasView.getTopRuler().enterMode(ViewMode.MULTI_MODE);
			this.selectionMode = 3;
			this.selectionEnd = null;
		}
		this.canvasView.updateCursor(me);
	}

	protected void updateLineSelection(MouseEvent me) {
		eraseSelection();
		this.selectionEnd = new Point(me.getX(), me.getY());
		drawSelectionShape();
	}

	/**
	 * A null event cancels instead of applying. The corner of the drag picks the action: SE
	 * selects a box, NE zooms out, NW fits the view, SW zooms in.
	 */
	public void endSelection(MouseEvent me) {
		if (me != null) {
			this.selectionEnd = new Point(me.getX(), me.getY());
		}
		Corner corner = DragGeometry.getCorner(this.selectionStart, this.selectionEnd);

		if (corner == Corner.SE) {
			if (me == null) {
				cancelSelection();
			}
			else finishSelection(me);
		}
		else {
			eraseSelection();
			// change the zoom value
			if (me != null) {
				Rectangle rect = DragGeometry.spanRect(this.selectionStart, this.selectionEnd);
				float newZoom = computeZoom(rect, this.canvasView.getViewport().getSize());
				if (corner == Corner.NE) {
					this.canvasView.zoomOutAt(newZoom, null);
				}
				else if (corner == Corner.NW) {
					this.canvasView.fitToView(true);
				}
				else if (corner == Corner.SW) {
					this.canvasView.zoomAt(newZoom, null);
				}
			}
		}

		this.selectionMode = 0;
		this.selectionStart = null;
		this.selectionEnd = null;
		this.canvasView.getTopRuler().switchMode(ViewMode.SELECT_MODE);
	}


	public void resetEdgeTimer() {
		lastEdgeScroll = Clock.now();
	}

	public void resetPanTimer() {
		this.dragAnchor = null;
		lastPanTime = Clock.now();
	}


	/*****************************************************************************
	 * Auto-scrolling methods.
	 *****************************************************************************/

	// the listener method used for more intuitive auto-scrolling
	protected void autoScrollOnEdge(MouseEvent me) {
		scrollNearEdge(me.getPoint());
	}

	// moves the view of the canvas intuitively with the mouse cursor
	protected void panWithDrag(MouseEvent me) {
		dragPan(me.getPoint());
	}

	protected void autoScrollOnDrop(DropTargetDragEvent dtde) {
		scrollNearEdge(dtde.getLocation());
	}

	// Returns false when the current screen point is not near a view edge or the
	// view cannot be scrolled any further.
	protected boolean isNearEdge(Point pt) {
		// Runs the same edge test as scrollNearEdge but does not scroll. It only reports whether a
		// scroll would happen.
		Rectangle screenBounds = this.canvasView.getSelectionBounds();
		// The edge band is 5% of the view size on each side, e.g. 40 pixels for an 800-pixel
		// width.
		int marginW = screenBounds.width / 20;
		int marginH = screenBounds.height / 20;
		Rectangle visible = this.canvasView.getViewBounds();
		Point scroll = new Point((int) visible.getCenterX(), (int) visible.getCenterY());
		int stepX = getScrollStepX();
		int stepY = getScrollStepY();

		boolean alongLeft = pt.x < screenBounds.getMinX() + marginW;
		boolean alongRight = pt.x > screenBounds.getMaxX() - marginW;
		boolean alongTop = pt.y < screenBounds.getMinY() + marginH;
		boolean alongBottom = pt.y > screenBounds.getMaxY() - marginH;

		// just moving around the view shouldn't scroll it
		if (!alongLeft && !alongRight && !alongTop && !alongBottom)
			return false;

		if (alongLeft) {
			scroll.x -= stepX;
		}
		if (alongRight) {
			scroll.x += stepX;
		}
		if (alongTop) {
			scroll.y -= stepY;
		}
		if (alongBottom) {
			scroll.y += stepY;
		}

		Point pt2 = clampToView(new Point(scroll.x, scroll.y));
		if (pt2 == null) return false;

		return true;
	}

	private boolean waitBeforeScroll = true;
	private Point lastTarget;
	private Point dragAnchor;
	private long lastEdgeScroll = 0;
	private long lastPanTime = 0;
	private long edgeStartTime = 0;

	/**
	 * How long the cursor must stay at an edge before the first auto-scroll. edgeStartTime is
	 * cleared by mousePressed.
	 */
	private static final short EDGE_DELAY_MS = 500;

	protected DropTargetDragEvent dropEvent;
	protected MouseEvent dragEvent;
	protected MouseEvent pressEvent;

	private void scrollNearEdge(Point pt) {
		// slow down the speed of this scrolling by enforcing a constant delay
		long now = Clock.now();
		// At most one step every 150 ms, whatever the event rate.
		if (now - lastEdgeScroll < 150) return;

		Rectangle screenBounds = this.canvasView.getSelectionBounds();
		int marginW = screenBounds.width / 20;
		int marginH = screenBounds.height / 20;
		Point scroll = this.canvasView.getAnchorPoint();
		int stepX = getScrollStepX();
		int stepY = getScrollStepY();

		boolean alongLeft = pt.x < screenBounds.getMinX() + marginW;
		boolean alongRight = pt.x > screenBounds.getMaxX() - marginW;
		boolean alongTop = pt.y < screenBounds.getMinY() + marginH;
		boolean alongBottom = pt.y > screenBounds.getMaxY() - marginH;

		// just moving around the view shouldn't scroll it
		if (!alongLeft && !alongRight && !alongTop && !alongBottom)
			return;

		int x = scroll.x;
		int y = scroll.y;

		// When the cursor is in a corner, both axes move at once. Right overrides left only if the
		// view is narrower than two margins.
		if (alongLeft) {
			x = scroll.x - stepX;
		}
		if (alongRight) {
			x = scroll.x + stepX;
		}
		if (alongTop) {
			y = scroll.y - stepY;
		}
		if (alongBottom) {
			y = scroll.y + stepY;
		}

		// check if we need to scroll again, each scroll has to be different from
		// the previous one because we don't get fresh new autoscroll events during
		// dragging
		Point pt2 = clampToView(new Point(x, y));
		if (pt2 == null) return;

		// wait some
		if (this.waitBeforeScroll && edgeStartTime == 0) {
			edgeStartTime = now;
			return;
		}
		if (edgeStartTime + EDGE_DELAY_MS > now) return;

		// if the autoscroll is really the same as the previous one, don't do it...
		Point viewPoint = toScreenPoint(pt2.x, pt2.y);
		if (lastTarget != null && lastTarget.equals(viewPoint)) return;

		lastEdgeScroll = now;
		this.lastTarget = viewPoint;
		scrollCenterTo(new Point(pt2.x, pt2.y), false);
	}


	/**
	 * Moves the view opposite to the mouse so the content follows the cursor. The first call only
	 * records the anchor. Updates are throttled to one per 150 ms.
	 */
	private void dragPan(Point mouse) {
		if (this.dragAnchor == null) {
			this.dragAnchor = mouse;
			return;
		}

		// throttle the panning to slow down the whole process smoothly
		long now = Clock.now();
		if (now - lastPanTime < 150) return;

		int moveX = this.dragAnchor.x - mouse.x;
		int moveY = this.dragAnchor.y - mouse.y;

		Canvas cv = this.canvasView;
		Rectangle rect = cv.getViewBounds();
		// moveX is a pixel delta passed through toDataX, so originX is subtracted too. The result
		// is a pure delta only when originX is 0.
		rect.x += toDataX(moveX);
		rect.y += toDataY(moveY);
		cv.scrollToRect(rect, false);

		// Equals the old anchor, since mouse + (anchor - mouse) = anchor. Later moves are measured
		// from the same point.
		this.dragAnchor = new Point(mouse.x + moveX, mouse.y + moveY);
		this.lastPanTime = now;
	}


	/**
	 * A first call only sets the anchor. After that, movement of 15 pixels or more from the
	 * anchor, or leaving the bounds, scrolls the view away from the movement direction.
	 */
	private void panNearEdge(Point mouse) {
		// the first mouse position is the anchor from where phantom moves are computed
		if (this.dragAnchor == null) {
			this.dragAnchor = mouse;
			return;
		}

		Rectangle screenBounds = this.canvasView.getSelectionBounds();

		// check when the mouse has reached the edge and is now going
		// past the origin point
		boolean alongLeft = mouse.x < screenBounds.getMinX();
		boolean alongRight = mouse.x > screenBounds.getMaxX();
		boolean alongTop = mouse.y < screenBounds.getMinY();
		boolean alongBottom = mouse.y > screenBounds.getMaxY();

		boolean alongX = alongRight || alongLeft;
		boolean alongY = alongBottom || alongTop;

		// no scrolling after all
		if (!alongLeft && !alongRight && !alongTop && !alongBottom)
			if (Math.abs(mouse.x - dragAnchor.x) < 15 &&
					Math.abs(mouse.y - dragAnchor.y) < 15)
				return;

		//if scrolling this way was already been forced, don't compute from anchor
		if (!alongX) {
			alongRight = mouse.x > dragAnchor.getX();
			alongLeft = mouse.x < dragAnchor.getX();
		}
		if (!alongY) {
			alongBottom = mouse.y > dragAnchor.getY();
			alongTop = mouse.y < dragAnchor.getY();
		}

		// sometimes the fast mouse gestures shift forward with only a single
		// dragged event and this messes everything up hard
		if (!alongX && Math.abs(mouse.x - dragAnchor.x) < 15) {
			alongLeft = alongRight = false;
		}
		if (!alongY && Math.abs(mouse.y - dragAnchor.y) < 15) {
			alongTop = alongBottom = false;
		}

		// the view scrolls only when dragging on the view edge
		if (!alongLeft && !alongRight && !alongBottom && !alongTop)
			return;

		Point dataPos = this.canvasView.getAnchorPoint();
		float intensity = 80000.0F;		// some empiric constant
		// Speed is a step multiplier clamped to 3..15. Larger visible areas give larger steps, so
		// the multiplier shrinks, e.g. a step of 10000 gives 8.
		int speed = Math.min(15, Math.max(3, (int) (intensity / getScrollStepX())));

		int stepX = getScrollStepX() * speed;
		int stepY = getScrollStepY() * speed;

		int x = dataPos.x;
		int y = dataPos.y;

		// adjust the magnitude of the movement
		if (alongRight) {
			x = dataPos.x - stepX;
		}
		else if (alongLeft) {
			x = dataPos.x + stepX;
		}
		if (alongBottom) {
			y = dataPos.y - stepY;
		}
		else if (alongTop) {
			y = dataPos.y + stepY;
		}

		// check if we need to scroll again, each scroll has to be different from
		// the previous one because we don't get fresh new autoscroll events during
		// dragging
		Point pt = clampToView(new Point(x, y));
		if (pt == null) return;

		scrollCenterTo(new Point(pt.x, pt.y), false);
		Rectangle afterMove = this.canvasView.getSelectionBounds();

		// forward the anchor position from where further moves will be computed
		int realMoveX = Math.abs(afterMove.x - screenBounds.x);
		int realMoveY = Math.abs(afterMove.y - screenBounds.y);
		// Shifts the anchor by how far the view actually moved, so the next delta is not counted
		// twice.
		if (afterMove.x > screenBounds.x) this.dragAnchor.x = mouse.x + realMoveX;
		else this.dragAnchor.x = mouse.x - realMoveX;
		if (afterMove.y > screenBounds.y) this.dragAnchor.y = mouse.y + realMoveY;
		else this.dragAnchor.y = mouse.y - realMoveY;
	}

	// returns the coordinates in data units.
	protected Point clampToView(Point dataPoint) {
		Canvas cv = this.canvasView;
		Point pt0 = cv.getAnchorPoint();
		Point screenPt = toScreenPoint(dataPoint.x, dataPoint.y);
		int visW = cv.getViewport().getWidth();
		int visH = cv.getViewport().getHeight();

		screenPt.x = Math.max(screenPt.x, visW / 2);
		screenPt.x = Math.min(screenPt.x, cv.getWidth() - visW / 2);

		screenPt.y = Math.max(screenPt.y, visH / 2);
		screenPt.y = Math.min(screenPt.y, cv.getHeight() - visH / 2);

		Point ptMouse = toScreenPoint(pt0.x, pt0.y);

		// don't move the view if the target nearly coincides with the current position...
		if (Math.abs(ptMouse.x - screenPt.x) < 7 && Math.abs(ptMouse.y - screenPt.y) < 7)
			return null;

		Point dataPt = toDataPoint(screenPt.x, screenPt.y);
		return new Point(dataPt.x, dataPt.y);
	}


	public void centerOnClick(MouseEvent me) {
		Point pt = clampToView(toDataPoint(me.getX(), me.getY()));
		if (pt != null) scrollCenterTo(pt, true);
	}

	public void centerOn(Point2D point, boolean adjust) {
		scrollCenterTo(new Point((int) point.getX(), (int) point.getY()), adjust);
	}

	// Positions a point at the center of the view area.
	public void scrollCenterTo(Point point, boolean adjust) {
		Canvas cv = this.canvasView;
		Rectangle vr = cv.getViewBounds();

		double cx = vr.getCenterX();
		double cy = vr.getCenterY();
		double dx = point.getX() - cx;
		double dy = point.getY() - cy;
		Rectangle moved = new Rectangle(vr);
		moved.translate((int) dx, (int) dy);

		if (moved.equals(vr)) return;

		cv.scrollToRect(moved, adjust);
	}


	@Override
	public void cleanup() {
		super.cleanup();
	}

	/** The scale of the view changed: the conversions use it. */
	@Override
	public void setScale(double scale) {
		super.setScale(scale);
		this.zoom = scale;
	}

	/** Removes the box or line of the gesture (and its label) drawn over the canvas. */
	protected void eraseSelection() {
		Canvas cv = canvasView;
		Rectangle visible = cv.getVisibleRect();
		cv.paintImmediately(visible.x, visible.y, visible.width, visible.height);
	}

	/**
	 * The factor that a zoom gesture zooms by: the longer the drag (the diagonal of the rectangle)
	 * against the size of the view, the more it zooms.
	 */
	protected float computeZoom(Rectangle rect, Dimension viewSize) {
		int length = (int) Math.round(Math.hypot(rect.width, rect.height));
		int size = (int) Math.round(Math.hypot(viewSize.width, viewSize.height));
		return CanvasTool.zoomFactor(length, Math.max(1, size));
	}
}

/*
 * Swing canvas that paints the waveform image produced by the view's executive and sends mouse,
 * wheel and key input back to the executive and the view's event handler. loadData reads a
 * graphics stream from the executive into a WaveformData, creating it on the first load and
 * reloading it afterwards, then redraws. paintContent fills the background, renders that data and
 * draws the update time stamp over it. Pointer events go first to the executive, then through
 * dispatchMouseEvent to the event handler and the tooltip logic, which can start a delay timer
 * that runs TooltipRefresher. Most mouse handlers return early while the view is locked.
 */
package ui.views.waveform.editor;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.SwingUtilities;

import ui.DockableMainPanel;
import ui.actions3.PopupMenu;
import ui.data.prefs.DataObject;
import ui.data.xgd.WaveformData;
import ui.frmwork.ColorKey;
import ui.frmwork.canvas.Canvas;
import ui.frmwork.canvas.MouseTool;
import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.ActionSource;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.AnimationTimer;
import ui.utils.AppEnvironment;
import ui.utils.Clock;
import ui.utils.StringUtils2;
import ui.utils.swing.Localizer;
import ui.utils.swing.SwingUtils;
import ui.views.ContentView;
import ui.views.waveform.WaveformView;
import ui.views.waveform.shared.WaveformHelper;
import ui.views.waveform.shared.WaveformStyle;

/**
 * WaveformEditor displays the waveform graphics of a view
 * and forwards user input to the view's executive.
 */
public class WaveformEditor extends Canvas 
								  implements KeyListener, MouseListener, MouseMotionListener, MouseWheelListener {

	// the viewer associated with this canvas
	WaveformView    view;
	// the view that holds the canvas
	final ContentView contentView;
	/**
	 * Graphics data built from the executive's stream; it stays null until the first successful
	 * loadData, and painting and the size getters fall back while it is null.
	 */
	private WaveformData                waveformData;

	public WaveformEditor(ContentView contentView, WaveformView view) {

		super(contentView, view, view.getResource());
		this.contentView = contentView;
		this.view = view;

		setUpView();
		// Listeners are registered after setUpView, and they include the focus listener that binds
		// the shared actions to this view.
		registerListeners();
	}

	@Override
	public void paintContent(Graphics2D g) {
		// Nothing is painted until the executive exists and loadData has produced data with a
		// renderer.
		if ((view.executive==null)|| (waveformData==null) || (waveformData.renderer==null)) return;
		
		long nowTime = Clock.now();
		
		waveformData.setOwner(this);
		// The background fill comes first so that the renderer draws over it.
		drawContent(g);
		
		Graphics2D g2d = g;
		setupRenderingHints(g2d);

		// Render the graphics data to a canvas.
		waveformData.renderer.render();
		
		paintForeground(g2d);
		
		// The stamp is drawn only when a listener exists and reports a non-empty value, 5 pixels
		// in from the left and bottom edges.
		if ((view.listener != null) && (view.listener.getTimeStamp().length()>0)) {
			Rectangle rect = getBounds();
			g.setColor(view.executive.textColor);
			g.drawString("Updated at: " + view.listener.getTimeStamp(), 5, rect.height - 5);
		}
		
		WaveformHelper.debug("Draw Waveform: "+(Clock.now() - nowTime)+" ms");
		WaveformHelper.debug("------------------------------------------------");
		// This figure is measured from the view's savedTime rather than from nowTime, so it spans
		// more than this paint.
		WaveformHelper.debug("getGraphicsData + Update GUI: "+(Clock.now() - view.savedTime)+" ms");
		WaveformHelper.debug("------------------------------------------------");
		WaveformHelper.debug("");
	}
	
	
	@Override
	public DataObject findItemAt(Point mousePt, ArrayList<DataObject> grid) {
		if (waveformData!=null) waveformData.setOwner(this);
		return null;
	}
	
	@Override
	protected void setupRenderingHints(Graphics2D g2) {
		if (g2==null) return;
		// When isOverrideUser08 is false, the base hints apply, plus antialiasing if the executive
		// asks for it; otherwise a fixed list of hints is set directly.
		if (!AppEnvironment.isOverrideUser08()) {
			super.setupRenderingHints(g2);
			if (view.executive.useAntialiasing()) g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		}
		else {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
			g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE);
			g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
			g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
		}
	}
	

	@Override
	public void mouseDragStarted(MouseEvent e) {
	}

	@Override
	public void updateCursor(MouseEvent e) {
		super.setCursor(view.executive.getEditorCursor());
	}
	
	/**
	 * Zoom in 1 unit
	 */
	@Override
	public final void zoomInAt(Point centerPoint) {
		// Ignored while the view is locked; the executive zooms one step and does not use the
		// point.
		if (isBusy()) return;
		view.executive.zoomInStep(1);
	}
	
	/**
	 * Zoom out 1 unit	
	 */
	@Override
	public final void zoomOutAt(Point centerPoint) {
		if (isBusy()) return;
		view.executive.zoomOutStep(1);
	}
	
	public boolean isSelecting() {
		return view.executive.isSelecting();
	}
	
	/**
	 * Zooms in or out by one or two steps depending on the scale factor.
	 */
	@Override
	public final void zoomAtScale(double scaleFactor, Point mouseCoord) {
		if (isBusy()) return;

		// A factor of exactly 0.5 zooms out one step and any other factor below 1 zooms out two; a
		// factor of 1 or more zooms in two steps.
		if (scaleFactor < 1) {
			view.executive.zoomOutStep(scaleFactor == 0.5 ? 1 : 2);
		}
		else {
			view.executive.zoomInStep(scaleFactor == 0.5 ? 1 : 2);	
		}
	}
	
	public final boolean isDragging() {
		return view.executive.isDragging();
	}

	/**
	 * @return width of the canvas content coordinates
	 */
	@Override
	public final int getBaseWidth() {
		if (waveformData!=null && waveformData.graphicsData!=null && waveformData.graphicsData.contentSize!=null) {
			return waveformData.graphicsData.contentSize.width;
		}
		// Until data with a content size is loaded, the content is reported as 1000 wide, and
		// getBaseHeight uses the same 1000.
		return 1000;
	}

	/**
	 * @return height of the canvas content coordinates
	 */
	@Override
	public final int getBaseHeight() {
		if (waveformData!=null && waveformData.graphicsData!=null && waveformData.graphicsData.contentSize!=null) {
			return waveformData.graphicsData.contentSize.height;
		}
		return 1000;
	}

	@Override
	public final int getMinViewSize() {
		return 1;
	}	
	
	/**
	 * Cleans up the waveform canvas and associated resources.
	 */
	@Override
	public void cleanup() {

		// The owner link is cleared before the data is cleaned up, and both fields are nulled
		// before the base cleanup runs.
		if (waveformData!=null) {
			waveformData.setOwner((Canvas) null);
			waveformData.cleanup();
		}
		
		waveformData = null;
		view = null;

		super.cleanup();
		WaveformHelper.debug("WaveformEditor Disposed");
	}

	/**
	 * Returns no objects.
	 */
	@Override
	protected Collection<DataObject> findItemsIn(Rectangle viewport) {
		return new ArrayList<DataObject>(0);
	}	

	/**
	 * Do nothing
	 */
	@Override
	public void mouseDragEnded(MouseEvent e) {
	}
	
	@Override
	public int getHandleSize() {
		return 3;
	}

	/**
	 * Creates the mouse tool for this editor.
	 */
	protected WaveformTool createTool() {
		return new WaveformTool(this);
	}

	/**
	 * @see ui.frmwork.canvas.Canvas#getTooltipSuffix(
	 * ui.data.prefs.DataObject)
	 */
	@Override
	protected String getTooltipSuffix(DataObject go) {
		return super.getTooltipSuffix(go);
	}

	/**
	 * Return the rectangle that marks the content extent of the canvas.
	 * @return the boundary rectangle
	 * @see ui.frmwork.canvas.Canvas#getBaseBounds()
	 */
	@Override
	public Rectangle getBaseBounds() {
		// The bounds come from the preferred size, not from getBaseWidth/getBaseHeight, and are
		// anchored at the origin.
		Dimension size = getPreferredSize();
		return new Rectangle(0, 0, size.width, size.height);
	}


	public Point getCenter() {
		Rectangle bounds = getBaseBounds();
		return new Point((int) bounds.getCenterX(), (int) bounds.getCenterY());
	}
	
	@Override
	public Point getAnchorPoint() {
		// The anchor is the center of the visible area, unlike getCenter, which uses the full
		// content bounds; a visible area at (100, 0) of size 400 by 300 gives (300, 150).
		Rectangle bounds = getVisibleArea();
		return new Point((int) bounds.getCenterX(), (int) bounds.getCenterY());
	}

	/**
	 * @see java.awt.event.MouseListener#mouseClicked(MouseEvent e)
	 */
	@Override
	public void mouseClicked(MouseEvent e) {	
		if (isBusy()) return;

		// Right clicks ask the executive for a menu at the click point; a null or empty menu shows
		// nothing.
		if (SwingUtilities.isRightMouseButton(e)) {
			PopupMenu menu = view.executive.getPopupAt(e.getX(), e.getY());
			if (menu!=null && menu.getComponentCount() > 0) {
				SwingUtils.showPopup(menu, this, e);
			}
		}  
	}

	/**
	 * @see java.awt.event.MouseListener#mousePressed(MouseEvent e)
	 */
	@Override
	public void mousePressed(MouseEvent e) {
		if (isBusy()) return;

		// Only left presses reach the executive, but every press is still dispatched to the event
		// handler and the tooltip.
		if (SwingUtilities.isLeftMouseButton(e)) {
			view.executive.onPress(e.getX(), e.getY(), e);
		}
		
		dispatchMouseEvent(e);
	} 

	@Override
	public void mouseReleased(MouseEvent e) {
		if (isBusy()) return;

		// Releases of any button go to the executive.
		view.executive.onRelease(e.getX(), e.getY());
		dispatchMouseEvent(e);
	}  
	
	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
		// Leaving the editor closes any tooltip shown by showTooltipAt.
		hideTooltip();
	}

	@Override	
	public void mouseDragged(MouseEvent e) {
		if (isBusy()) return;
		
		view.executive.onPointerMove(e.getX(), e.getY());		
		dispatchMouseEvent(e);
	}

	@Override	
	public void mouseMoved(MouseEvent e) {
		if (isBusy()) return;

		view.executive.onPointerMove(e.getX(), e.getY());
		dispatchMouseEvent(e);
	}

	@Override	
	public void mouseWheelMoved(MouseWheelEvent e) {
		if (isBusy()) return;

		// Wheel input goes to the view's event handler rather than to the executive's pointer
		// methods.
		view.eventHandler.onMouseWheel(e);		
		dispatchMouseEvent(e);
	}

	@Override
	public Cursor getCursor() {
		// Every cursor query returns the executive's current editor cursor, so the cursor follows
		// the executive's state without being stored here.
		return view.executive.getEditorCursor();
	}

	private void registerListeners() {
		this.addMouseListener(this);
		this.addMouseMotionListener(this);
		this.addMouseWheelListener(this);
		this.addKeyListener(this);
		this.addFocusListener(new EditorFocusListener(this));
	}

	/**
	 * Handle the key-typed event.
	 */
	@Override
	public void keyTyped(KeyEvent e) {

		if (isBusy()) return;
		return;
	}

	/**
	 * Handle the key-pressed event by passing it to the view's event handler.
	 */
	@Override
	public void keyPressed(KeyEvent e) {
		// Key presses are forwarded even while the view is locked, unlike the mouse handlers.
		view.eventHandler.onKeyPressed(e);
	}  

	@Override
	public void keyReleased(KeyEvent e) {
	}

	@Override
	public Color getBackgroundColor() {
		// An AppEnvironment mode flag selects plain white; otherwise the color scheme's waveform
		// background is used.
		return AppEnvironment.isVitisAnalyzerMode() ? Color.WHITE : colorScheme.getColor(ColorKey.WAVEFORM_BACKGROUND);
	}	

	@Override
	public void setBackground(Color clr) {
		super.setBackground(clr);
	}
	
	public final void refreshData() {
		loadData();
    }
	
	@Override
	public Insets getInsets() {
		return WaveformStyle.EMPTY_INSETS;
    }
	
	/**
	 * Fills the area being painted with the background of the waveform, under the rendered
	 * graphics.
	 */
	private void drawContent(Graphics2D g) {
		Rectangle area = g.getClipBounds();
		// With no clip set, the clip bounds are null and the whole component is filled.
		if (area == null) {
			area = new Rectangle(0, 0, getWidth(), getHeight());
		}
		g.setColor(getBackgroundColor());
		g.fillRect(area.x, area.y, area.width, area.height);
	}

	/**
	 * The editor repaints on every pointer move, so the heap usage is reported only after every
	 * 1000th paint.
	 */
	@Override
	protected int getCleanupInterval() {
		return 1000;
	}

	/**
	 * Load graphics data from the Executive manager
	 */
	private void loadData() {
		
		ByteArrayInputStream stream = view.executive.getGraphicsStream();
		// A null stream leaves the current data and display unchanged.
		if (stream==null) return;

		long nowTime = Clock.now();
		
		ArrayList<DataObject> grid = new ArrayList<DataObject>(0);
			
		// The first load builds the data around the view's canvas with an empty item list and no
		// cached image or layout, then revalidates the canvas for layout; later loads reuse the
		// same object and only reload it.
		if (waveformData==null) { 
				
			waveformData = new WaveformData("", view.getCanvas());	
			waveformData.items = grid;
			waveformData.cachedImage  = null;
			waveformData.cachedLayout = null;
		
			waveformData.load(stream);
			view.getCanvas().revalidate();
		}
		else {
			waveformData.items = grid;
			waveformData.reloadFrom(stream);
		}
		
		// Blank painting is switched off only once data has been loaded, and then the whole canvas
		// is redrawn.
		super.setBlankPainting(false);
		redrawAll();

		WaveformHelper.debug("Update Graphics Data: "+(Clock.now() - nowTime)+" ms"); 
	}
	
	public boolean isBusy() {
		// The editor counts as busy whenever the view is locked, which the input handlers use to
		// drop events.
		return view.isLocked();
	}

	private void dispatchMouseEvent(MouseEvent e) {
		// A dead view receives no events and shows no tooltip.
		if (view.isDead()) return;
		view.eventHandler.processMouseEvent(e);
		showTooltipAt(e);	
	}

	private AnimationTimer delayTimer;

	/**
	 * Show tooltip: place tooltip at (x,y)
	 */
	private void showTooltipAt(MouseEvent e) {

		if (view.isDead()) return;

		int x = e.getXOnScreen();
		int y = e.getYOnScreen();

		// Each pointer event cancels any pending delayed tooltip, so only the latest event can
		// schedule one.
		if (delayTimer!=null) delayTimer.stop();
		delayTimer = null;

		// The immediate tooltip is placed 10 pixels right of and 20 pixels below the pointer's
		// screen position.
		Localizer.showTooltip(this, view.executive.getTooltipText(), x + 10, y + 20);

		int delay = view.executive.getTooltipDelay();
		String msg = view.executive.getTooltipMessage();

		// A delay of -1 or an invalid message means no delayed tooltip; otherwise the timer runs
		// TooltipRefresher with the same screen position once the delay has passed.
		if (delay == -1 || !StringUtils2.isValid(msg)) return;
		
		delayTimer = new AnimationTimer(
				delay, new TooltipRefresher(this, msg, x, y), true, false, "Waveform Editor Delay Timer");
	}
	
	/**
	 * @see ui.frmwork.canvas.Canvas#addNotify()
	 */
	@Override
	public void addNotify() {
		super.addNotify();
		// Each time the editor joins a component hierarchy, a named comment is logged for recorded
		// scripts.
		ActionRunner.logCommand(RobotScriptWriter.commentOnNamed((ActionSource) this, "Waveform: addNotify"));
	}

	@Override
	public DockableMainPanel getPalette() {
		return contentView != null ? contentView.getApplication() : null;
	}
	
	@Override
	public Window getOwnerWindow() {
		return contentView != null ? contentView.getWindow() : null;
	}
	
	/** The name under which recorded scripts refer to the editor. */
	@Override
	public String getSourceName() {
		return "Waveform Editor";
	}

	public void hideTooltip() {
		Localizer.hideTooltip(this);
	}

	/**
	 * @see ui.frmwork.canvas.Canvas#createTransform()
	 */
	@Override
	protected MouseTool createTransform() {
		// The transform is the tool from createTool, so a subclass that overrides createTool
		// changes the editor's mouse tool.
		return createTool();
	}
}

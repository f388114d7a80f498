package ui.utils.selection.view;

import com.yworks.yfiles.geometry.PointD;
import com.yworks.yfiles.view.cC;
import com.yworks.yfiles.view.cH;
import com.yworks.yfiles.view.cI;
import com.yworks.yfiles.view.ct;
import com.yworks.yfiles.view.cu;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

import ui.frmwork.canvas.CanvasTool;
import ui.frmwork.canvas.GraphicalEvent;
import ui.frmwork.canvas.GraphicalEventListener;
import ui.frmwork.canvas.GraphicalHost;
import ui.frmwork.canvas.SelectionListener2;
import ui.frmwork.canvas.ZoomListener;
import ui.utils.ViewMode;
import ui.utils.Mode;
import ui.utils.swing.SwingUtils;

/**
 * Mouse tool for zoom-area and select-area dragging on a {@link StateTreeView}.
 * <ul>
 * <li>Left drag sweeps a rectangle that is drawn in an overlay.</li>
 * <li>Middle button drag notifies the registered listeners of panning.</li>
 * </ul>
 */
public class ZoomSelectMouseHandler extends CanvasTool implements cI {

    // fields
    private Point panAnchor;
    /**
     * Null until the first pan drag. panTo uses that null to send the pan-start notification
     * exactly once per middle-button press.
     */
    private Point panPoint;
    // panning settings
    private boolean horizontalPan = false;
    private boolean verticalPan = false;
    // event listeners
    private List<GraphicalEventListener> listeners = Collections.synchronizedList(new ArrayList<GraphicalEventListener>());
    //Overlay for drawing the zoom selection rectangle
    private final ct overlay;
    // Drawing Color
    Color color = Color.BLACK;
    /**
     * World coordinates of the press point. The renderer converts only endPoint from view
     * coordinates on each paint, so this corner stays tied to the diagram.
     */
    PointD anchorPoint;

    public ZoomSelectMouseHandler(GraphicalHost host) {
        super(host);

        //--- Create an overlay to show the zoom area box ---

        overlay = ((StateTreeView) host).getInputModeGroup().a(this, cu.cDb);
        overlay.setVisible(false);

        //--- Init pan mode ---

        horizontalPan = false;
        verticalPan = false;
    }

    public void setColor(Color c) {
        this.color = c;
    }

    public Color getColor() {
        return color;
    }

    @Override
    protected void attachTarget(GraphicalHost target) {
        // Only StateTreeView targets are attached. For any other target the base attach and all
        // listener registrations are skipped.
        if (target instanceof StateTreeView) {
            super.attachTarget(target);
            if (target instanceof ZoomListener) {
                addSelectionListener((ZoomListener) target);
            }
            if (target instanceof SelectionListener2) {
                addGestureListener((SelectionListener2) target);
            }
            if (target instanceof GraphicalEventListener) {
                addListener((GraphicalEventListener) target);
            }
        }
    }

    @Override
    protected void detachTarget(GraphicalHost target) {
        // Mirrors attachTarget, so a target that was never attached is also never detached.
        if (target instanceof StateTreeView) {
            super.detachTarget(target);
            if (target instanceof ZoomListener) {
                removeSelectionListener((ZoomListener) target);
            }
            if (target instanceof SelectionListener2) {
                removeGestureListener((SelectionListener2) target);
            }
            if (target instanceof GraphicalEventListener) {
                removeListener((GraphicalEventListener) target);
            }
        }
    }

    // setters and getters

    private List<GraphicalEventListener> getListeners() {
        // Rebuilds the list if it is null, so add, remove and notify never see a missing list.
        if (listeners == null) {
            listeners = Collections.synchronizedList(new ArrayList<GraphicalEventListener>());
        }
        return listeners;
    }

    /**
     * Registers a listener on this interactive tool.
     */
    public void addListener(GraphicalEventListener listener) {
        getListeners().add(listener);
    }

    /**
     * Unregisters a listener on this interactive tool.
     */
    public void removeListener(GraphicalEventListener listener) {
        getListeners().remove(listener);
    }

    /**
     * Sets whether horizontal and vertical panning are enabled.
     */
    public void setPanEnabled(boolean horz, boolean vert) {
        this.horizontalPan = horz;
        this.verticalPan = vert;
    }

    /**
     * Is horizontal pan enabled?
     */
    public boolean isHorizontalPan() {
        return horizontalPan;
    }

    /**
     * Is vertical pan enabled?
     */
    public boolean isVerticalPan() {
        return verticalPan;
    }

    /*
     * MOUSE LISTENERS
     */

    /**
     * Starts a zoom or select area drag, or a pan with the middle button.
     */
    @Override
    public void mousePressed(MouseEvent e) {
        super.mousePressed(e);
        // A Ctrl+left press starts no area here. A Ctrl drag later switches to mode 4 in
        // mouseDragged.
        if (SwingUtilities.isLeftMouseButton(e) && !e.isControlDown()) {
            //--- Handle zoom for left-mouse-button-press ---
            Mode hMode = target.getTopRuler().getMode();
            // Only a ViewMode on the top ruler starts a drag. Any other ruler mode leaves the
            // current mode unchanged.
            if (hMode instanceof ViewMode) {
                ViewMode viewMode = (ViewMode) hMode;
                startPoint = new Point(e.getX(), e.getY());
                // startPoint is in view pixels; anchorPoint is the same point converted to world
                // coordinates.
                anchorPoint = ((StateTreeView) target).viewToWorld(new PointD(startPoint.x, startPoint.y));
                //--- Start zoom in/out drag according to hMode = viewMode for start of drag ---
                switch (viewMode) {
                    case ZOOM_AREA_MODE:
                        debug("mousePressed: ZOOM_AREA_MODE");
                        beginMode(e, 1);
                        break;
                    case SELECT_AREA_MODE:
                        debug("mousePressed: SELECT_AREA_MODE");
                        // startSelectArea runs before beginMode, so the target receives the press
                        // first.
                        startSelectArea(e);
                        beginMode(e, 2);
                        break;
                    default:
                        debug("mousePressed: Niether zoom area nor select area");
                        //No zoom area to draw
                        break;
                }
            }

        } else if (SwingUtilities.isMiddleMouseButton(e)) {
            //--- Handle Panning with center mouse button (2nd) ---
            panAnchor = e.getPoint();
            // Clearing panPoint makes the next middle drag send the pan-start notification.
            panPoint = null;
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {

        // Mode 4 (a Ctrl drag) is handled only by the base class. It returns early, so the
        // trailing mouseMoved call is skipped.
        if (getMode() == 4) {
            super.mouseReleased(e);
            return;
        }

        //--- Handle the left mouse button (1st) ---
        if (SwingUtilities.isLeftMouseButton(e)) {
            // Mode 4 never reaches this switch. Any other unlisted mode falls through with no
            // action.
            switch (mode) {
                case 0:
                    debug("mouseReleased: End of NO_MODE");
                    endPoint = new Point(e.getX(), e.getY());
                    // Mode 0 at release means no drag happened, so the release counts as a click.
                    // The flag is false when Ctrl is held.
                    fireClick(endPoint, !e.isControlDown());
                    reset();
                    break;
                case 1:
                    debug("mouseReleased: End of ZOOM_AREA_MODE");
                    finishZoomArea(e);
                    break;
                case 2:
                    debug("mouseReleased: End of SELECT_AREA_MODE");
                    finishSelectArea(e);
                    break;
                case 3:
                    debug("mouseReleased: End of ZOOM_MULTI_MODE");
                    finishHandleDrag(e);
                    break;
            }
        }
        //--- Handle Panning with center mouse button (2nd) ---
        else if (SwingUtilities.isMiddleMouseButton(e)) {
            panAnchor = null;
            notifyPanEnd();
        }
        else if (SwingUtilities.isRightMouseButton(e) && e.isPopupTrigger()) {
            // A popup trigger on a right-button release is forwarded to the target as a click.
            target.mouseClicked(e);
        }

        // Every release outside mode 4 is also passed on as a move at the release point.
        mouseMoved(e);

    }

    /*
     * MOUSE MOTION LISTENERS
     */

    /**
     * Continues the current drag or pan.
     */
    @Override
    public void mouseDragged(MouseEvent e) {

        //--- Quick check ---

        if (e == null) {
            return; //quick out
        }
        super.mouseDragged(e);

        // Once in mode 4, the rest of the drag goes only to the base class.
        if (mode == 4) {
            return;
        }

        //--- End zoom area dragging and start hand handling if ctrl-key is down ---

        if (SwingUtilities.isLeftMouseButton(e) && e.isControlDown()) {
            // Ctrl switches to mode 4 even in the middle of an area drag. The area is dropped
            // without calling finishZoomArea or finishSelectArea.
            mode = 4;
        }
        //--- Handle mouse dragging with the left mouse button (1st) ---
        else if (SwingUtilities.isLeftMouseButton(e)) {
            switch (mode) {
                case 0:
                    debug("mouseDragged: NO_MODE in DRAGGED");
                    // A left drag that began with no mode becomes mode 3.
                    beginMode(e, 3);
                    break;
                case 1:
                case 3:
                    debug("mouseDragged: continue for ZOOM_AREA_MODE and ZOOM_MULTI_MODE");
                    updateDrag(e);
                    break;
                case 2:
                    debug("mouseDragged: continue for SELECT_AREA_MODE ");
                    updateDrag(e);
                    break;
            }
        }
        //--- Handle Panning with center mouse button (2nd) ---
        else if (SwingUtilities.isMiddleMouseButton(e) && (horizontalPan || verticalPan)) {
            panTo(e);
        }
    }

    /**
     * Ends the current mode on the cancel key; other keys go to the base class.
     */
    @Override
    public void keyPressed(KeyEvent e) {
        // The finish methods receive a null event here. In mode 4 the cancel key does nothing and
        // is not passed to the base class.
        if (SwingUtils.isCancelKey(e)) {
            switch (mode) {
                case 0: //NO_MODE
                    reset();
                    break;
                case 1: //ZOOM_AREA_MODE
                    finishZoomArea(null);
                    break;
                case 2: //SELECT_AREA_MODE
                    finishSelectArea(null);
                    break;
                case 3: //ZOOM_MULTI_MODE
                    finishHandleDrag(null);
                    break;
            }
        } else {
            super.keyPressed(e);
        }
    }

    /**
     * Hides the overlay.
     */
    @Override
    public void repaintTarget() {
        // Only hides the overlay; paint makes it visible again.
        overlay.setVisible(false);
    }

    /**
     * Takes over the view's zoom as scale and shows the overlay.
     */
    @Override
    public void paint(Graphics g) {
        // The scale is refreshed from the view's zoom on every paint.
        setScale(((StateTreeView) target).getZoom());
        overlay.setVisible(true);
    }

    /**
     * Sync panning to mouse movement.
     */
    protected void panTo(MouseEvent e) {
        //--- Bail if something is wrong ---
        if (panAnchor == null) {
            return;
        }
        //--- Notify the start if the pan has just begun ---
        if (panPoint == null) {
            notifyPanStart();
        }
        panPoint = e.getPoint();
        // panAnchor follows the pointer, so after each drag it equals the last drag point.
        panAnchor = panPoint;
        notifyPanDrag();
    }

    /**
     * Pan notifications reuse the selection callbacks: started, changed, ended. Iterating a
     * synchronizedList requires holding its lock. A listener that adds or removes listeners on
     * this thread during the loop would cause a ConcurrentModificationException.
     */
    protected void notifyPanStart() {
        GraphicalEvent event = new GraphicalEvent(this);
        List<GraphicalEventListener> list = getListeners();
        synchronized (list) {
            for (GraphicalEventListener listener : list) {
                listener.onSelectionStarted(event);
            }
        }
    }

    protected void notifyPanDrag() {
        GraphicalEvent event = new GraphicalEvent(this);
        List<GraphicalEventListener> list = getListeners();
        synchronized (list) {
            for (GraphicalEventListener listener : list) {
                listener.onSelectionChanged(event);
            }
        }
    }

    protected void notifyPanEnd() {
        GraphicalEvent event = new GraphicalEvent(this);
        List<GraphicalEventListener> list = getListeners();
        synchronized (list) {
            for (GraphicalEventListener listener : list) {
                listener.onSelectionEnded(event);
            }
        }
    }

    /**
     * Starts select-area mode if no mode is active and passes the press on to the target.
     */
    public void startSelectArea(MouseEvent e) {

        // The points are set only when no mode is active, but the press reaches the target in
        // every case.
        if (mode == 0) {
            mode = 2;
            startPoint = new Point(e.getX(), e.getY());
            anchorPoint = ((StateTreeView) target).viewToWorld(new PointD(startPoint.x, startPoint.y));
            endPoint = null;
        }

        target.mousePressed(e);

    }

    @Override
    public cH a(cC ctx) {
        // Returns a new renderer on each call.
        return new ZoomAreaRenderer(this);
    }

    @Override
    public cH a(cC ctx, cH renderer) {
        // Keeps an existing ZoomAreaRenderer and creates one for anything else, including null.
        return renderer instanceof ZoomAreaRenderer ? renderer : a(ctx);
    }

    /*
     * UTILITY
     */

    @Override
    public void dragEnter(DropTargetDragEvent dtde) {
        // Drops are rejected both on enter and while dragging over.
        dtde.rejectDrag();
    }

    @Override
    public void dragOver(DropTargetDragEvent dtde) {
        dtde.rejectDrag();
        // The base class still sees the event after the rejection.
        super.dragOver(dtde);
    }

    // Point <==> PointD conversion

    private PointD toPointD(Point point) {
        return new PointD(point.x, point.y);
    }

    final Point toPoint(PointD pt) {
        // The casts truncate toward zero: (2.7, -1.5) becomes (2, -1).
        return new Point((int) pt.x, (int) pt.y);
    }


    private void debug(String msg) {
    }
}

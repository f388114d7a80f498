package com.yworks.yfiles.view;

import com.yworks.yfiles.geometry.InsetsD;
import com.yworks.yfiles.geometry.PointD;
import com.yworks.yfiles.geometry.RectD;
import com.yworks.yfiles.utils.F;
import com.yworks.yfiles.view.input.IInputModeContext;
import com.yworks.yfiles.view.input.InputModeContext;
import com.yworks.yfiles.view.input.a;
import com.yworks.yfiles.view.input.jN;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.geom.AffineTransform;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;

/**
 * Stand-in for yFiles (graph drawing library, not served): a Swing component that shows a world of
 * things at a zoom, from a view point (the world point at its upper left corner). It hands its
 * mouse events, with their world locations, to its listeners and to its input mode, asks its
 * tool tip listeners for tool tips, zooms or scrolls with the mouse wheel, and paints its content
 * and the canvas objects of its input mode group.
 */
public class CanvasComponent extends JComponent {

    private static final long serialVersionUID = 1L;

    private static final double WHEEL_ZOOM_STEP = 1.2;

    private double zoom = 1;
    private double viewX;
    private double viewY;
    private a inputMode;
    private cW mouseWheelBehavior = cW.cEk;
    private InsetsD scrollMargins = InsetsD.nD;
    private cv horizontalScrollBarPolicy = cv.AS_NEEDED;
    private final CanvasObjectGroup inputModeGroup = new CanvasObjectGroup(this);
    private final List<F<cS>> clickedListeners = new CopyOnWriteArrayList<>();
    private final List<F<cS>> pressedListeners = new CopyOnWriteArrayList<>();
    private final List<F<cS>> draggedListeners = new CopyOnWriteArrayList<>();
    private final List<F<cS>> releasedListeners = new CopyOnWriteArrayList<>();
    private final List<F<cS>> movedListeners = new CopyOnWriteArrayList<>();
    private final List<F<cS>> wheelListeners = new CopyOnWriteArrayList<>();
    private final List<F<jN>> toolTipListeners = new CopyOnWriteArrayList<>();

    public CanvasComponent() {
        setOpaque(true);
        setBackground(Color.WHITE);
        setFocusable(true);
        MouseAdapter mouse = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                requestFocusInWindow();
                g(event(e));
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                a(event(e));
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                l(event(e));
            }

            @Override
            public void mouseEntered(MouseEvent e) {
                i(event(e));
            }

            @Override
            public void mouseExited(MouseEvent e) {
                j(event(e));
            }

            @Override
            public void mouseMoved(MouseEvent e) {
                h(event(e));
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                k(event(e));
            }

            @Override
            public void mouseWheelMoved(MouseWheelEvent e) {
                wheel(e);
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
        addMouseWheelListener(mouse);
    }

    private cS event(MouseEvent e) {
        return new cS(e, ab(Y(new PointD(e.getX(), e.getY()))));
    }

    private static void fire(List<F<cS>> listeners, Object sender, cS event) {
        for (F<cS> listener : listeners) {
            listener.onEvent(sender, event);
        }
    }

    // ==== mouse events, handed on to the listeners

    /** A button went up. */
    protected void a(cS event) {
        fire(releasedListeners, this, event);
    }

    /** A button went down. */
    protected void g(cS event) {
        fire(pressedListeners, this, event);
    }

    /** The mouse came in. */
    protected void i(cS event) {
    }

    /** A click. */
    protected void l(cS event) {
        fire(clickedListeners, this, event);
    }

    /** The mouse moved. */
    protected void h(cS event) {
        fire(movedListeners, this, event);
    }

    /** The mouse went out. */
    protected void j(cS event) {
    }

    /** The mouse was dragged. */
    protected void k(cS event) {
        fire(draggedListeners, this, event);
    }

    private void wheel(MouseWheelEvent e) {
        cS event = event(e);
        fire(wheelListeners, this, event);
        if (mouseWheelBehavior.has(cW.cEk) && (e.isControlDown() || !mouseWheelBehavior.has(cW.cEl))) {
            double factor = Math.pow(WHEEL_ZOOM_STEP, -e.getPreciseWheelRotation());
            zoomAt(event.getLocation(), zoom * factor);
        } else if (mouseWheelBehavior.has(cW.cEl)) {
            double step = e.getPreciseWheelRotation() * getHeight() / 10 / zoom;
            if (e.isShiftDown()) {
                setViewPoint(new PointD(viewX + step, viewY));
            } else {
                setViewPoint(new PointD(viewX, viewY + step));
            }
        }
    }

    public void addMouse2DClickedListener(F<cS> listener) {
        clickedListeners.add(listener);
    }

    public void addMouse2DPressedListener(F<cS> listener) {
        pressedListeners.add(listener);
    }

    public void addMouse2DDraggedListener(F<cS> listener) {
        draggedListeners.add(listener);
    }

    public void addMouse2DReleasedListener(F<cS> listener) {
        releasedListeners.add(listener);
    }

    public void addMouse2DMovedListener(F<cS> listener) {
        movedListeners.add(listener);
    }

    public void addMouse2DWheelTurnedListener(F<cS> listener) {
        wheelListeners.add(listener);
    }

    public void removeMouse2DListener(F<cS> listener) {
        clickedListeners.remove(listener);
        pressedListeners.remove(listener);
        draggedListeners.remove(listener);
        releasedListeners.remove(listener);
        movedListeners.remove(listener);
        wheelListeners.remove(listener);
    }

    /** Adds a listener that is asked for the tool tip at the mouse. */
    public void dr(F<jN> listener) {
        toolTipListeners.add(listener);
        if (getToolTipText() == null) {
            setToolTipText("");
        }
    }

    @Override
    public String getToolTipText(MouseEvent e) {
        if (toolTipListeners.isEmpty()) {
            return super.getToolTipText(e);
        }
        jN query = new jN(getInputModeContext(), ab(Y(new PointD(e.getX(), e.getY()))));
        for (F<jN> listener : toolTipListeners) {
            listener.onEvent(this, query);
            if (query.isHandled()) {
                break;
            }
        }
        String text = query.getToolTip();
        return text == null || text.isEmpty() ? null : text;
    }

    /** Sets what the mouse wheel does. */
    public void a(cW behavior) {
        this.mouseWheelBehavior = behavior;
    }

    // ==== zoom and view

    public double getZoom() {
        return zoom;
    }

    public void setZoom(double zoom) {
        zoomAt(getViewport().getCenter(), zoom);
    }

    /** Zooms keeping the world point where it is on the screen. */
    public void zoomAt(PointD world, double newZoom) {
        // Only a zero, negative, NaN or infinite zoom is refused here; yFiles also keeps the zoom
        // between its minimum and maximum zoom.
        if (newZoom <= 0 || Double.isNaN(newZoom) || Double.isInfinite(newZoom)) {
            return;
        }
        double screenX = (world.x - viewX) * zoom;
        double screenY = (world.y - viewY) * zoom;
        zoom = newZoom;
        viewX = world.x - screenX / zoom;
        viewY = world.y - screenY / zoom;
        repaint();
    }

    /** The world point at the upper left corner. */
    public PointD getViewPoint() {
        return new PointD(viewX, viewY);
    }

    public void setViewPoint(PointD point) {
        viewX = point.x;
        viewY = point.y;
        repaint();
    }

    /** The part of the world that is shown. */
    public RectD getViewport() {
        return new RectD(viewX, viewY, getWidth() / zoom, getHeight() / zoom);
    }

    /** The bounds of the content, in world coordinates. */
    public RectD getContentRect() {
        // Always an empty rectangle at the origin in this stub; in yFiles the content rect is
        // whatever was last set with setContentRect.
        return new RectD(0, 0, 0, 0);
    }

    /** Zooms so that the rectangle fills the view. */
    public void r(RectD rectangle) {
        zoomTo(rectangle);
    }

    /** Zooms so that the rectangle fills the view. */
    public void s(RectD rectangle) {
        zoomTo(rectangle);
    }

    private void zoomTo(RectD rectangle) {
        if (rectangle == null || rectangle.isEmpty()) {
            return;
        }
        double width = Math.max(1, getWidth() - scrollMargins.left - scrollMargins.right);
        double height = Math.max(1, getHeight() - scrollMargins.top - scrollMargins.bottom);
        double fit = Math.min(width / Math.max(1e-9, rectangle.width), height / Math.max(1e-9, rectangle.height));
        zoom = Double.isInfinite(fit) || fit <= 0 ? zoom : fit;
        PointD center = rectangle.getCenter();
        viewX = center.x - getWidth() / (2 * zoom);
        viewY = center.y - getHeight() / (2 * zoom);
        repaint();
    }

    /** Zooms so that the whole content fills the view, with a little room around it. */
    public void fitContent() {
        RectD content = getContentRect();
        zoomTo(content.I(Math.max(10, Math.max(content.width, content.height) / 20)));
    }

    /** From component to view coordinates, which are the same here. */
    public PointD Y(PointD componentPoint) {
        return componentPoint;
    }

    /** From view to world coordinates. */
    public PointD ab(PointD viewPoint) {
        return new PointD(viewX + viewPoint.x / zoom, viewY + viewPoint.y / zoom);
    }

    /** From view to world coordinates. */
    public PointD viewToWorld(PointD viewPoint) {
        return ab(viewPoint);
    }

    /** From world to view coordinates. */
    public PointD worldToView(PointD worldPoint) {
        return new PointD((worldPoint.x - viewX) * zoom, (worldPoint.y - viewY) * zoom);
    }

    /** Sets the room around the content and when the horizontal scroll bar shows. */
    public void a(InsetsD margins, cv horizontalPolicy) {
        this.scrollMargins = margins;
        // The policy is only stored in this stub, which has no scroll bars; yFiles shows its
        // scroll bars by such policies.
        this.horizontalScrollBarPolicy = horizontalPolicy;
    }

    /** When the horizontal scroll bar shows. */
    protected cv ako() {
        return horizontalScrollBarPolicy;
    }

    /** When the vertical scroll bar shows. */
    protected cv akp() {
        // Fixed in this stub; yFiles lets the vertical scroll bar policy be set, as the horizontal
        // one.
        return cv.AS_NEEDED;
    }

    // ==== contexts and input

    /** The render context at the current zoom. */
    public cC getCanvasContext() {
        return akj();
    }

    /** Makes a render context at the current zoom. */
    public cC akj() {
        return new RenderContext(this, zoom);
    }

    public IInputModeContext getInputModeContext() {
        return new InputModeContext(this, null);
    }

    public a getInputMode() {
        return inputMode;
    }

    /** Installs the input mode, in place of the one before. */
    public void setInputMode(a mode) {
        if (inputMode != null) {
            inputMode.uninstall();
        }
        inputMode = mode;
        if (mode != null) {
            mode.a(getInputModeContext(), new com.yworks.yfiles.view.input.ai());
        }
    }

    /** The group of what the input modes show over the content. */
    public CanvasObjectGroup getInputModeGroup() {
        return inputModeGroup;
    }

    // ==== painting

    @Override
    protected void paintComponent(Graphics graphics) {
        Graphics2D g = (Graphics2D) graphics.create();
        try {
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            AffineTransform view = g.getTransform();
            g.scale(zoom, zoom);
            g.translate(-viewX, -viewY);
            cC context = getCanvasContext();
            // Nothing is drawn here unless a subclass overrides paintContent; yFiles paints the
            // canvas objects of all its groups.
            paintContent(context, g);
            inputModeGroup.paint(context, g);
            g.setTransform(view);
        } finally {
            g.dispose();
        }
    }

    /** Paints the content in world coordinates. */
    protected void paintContent(cC context, Graphics2D g) {
    }
}

/*
 * Turns mouse gestures on a GraphicalHost component into zoom and selection requests, and draws
 * their rubber band and tip. setTarget registers the tool as mouse, motion and key listener on the
 * host and as mode listener on its top ruler. beginMode starts a gesture, updateDrag records
 * endPoint and repaints, and a finish method turns the span from startPoint to endPoint into a
 * ZoomEvent for zoom listeners or a selection event for gesture listeners before reset clears both
 * points. In the zoom gesture the corner of endPoint relative to startPoint picks the action: SE
 * zooms to an area, NE zooms out, SW zooms in and NW fires a point selection. The static
 * drawTipBox places a wrapped tip box beside the handle inside a bounding rectangle and shares the
 * static wideHandles flag with handleBounds.
 */
package ui.frmwork.canvas;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.Window;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.font.FontRenderContext;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.Popup;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.MouseInputListener;

import ui.data.prefs.Corner;
import ui.frmwork.ColorKey;
import ui.frmwork.Preferences;
import ui.frmwork.str.ActionSource;
import ui.help.HelpStrings;
import ui.resources.ResourceHelper;
import ui.utils.AppEnvironment;
import ui.utils.Clock;
import ui.utils.Mode;
import ui.utils.ModeListener;
import ui.utils.StringUtils2;
import ui.utils.ViewMode;
import ui.utils.swing.graphics.AntialiasingHelper;
import ui.utils.swing.graphics.RectangleUtils;

public class CanvasTool
    implements DropTargetListener, KeyListener, MouseInputListener, ActionSource, ModeListener {

  /**
   * Values of mode: NONE when idle, the two AREA modes for a rubber-band rectangle, ZOOM for the
   * direction-chosen gesture that beginMode enters, and DISABLED, which mouseMoved skips and
   * mouseReleased turns back to NONE.
   */
  public static final int MODE_NONE = 0;
  public static final int MODE_ZOOM_AREA = 1;
  public static final int MODE_SELECT_AREA = 2;
  public static final int MODE_ZOOM = 3;
  public static final int MODE_DISABLED = 4;

  /**
   * Two-pixel stroke for the rubber band outline, used by both paint and the static draw.
   */
  protected static final Stroke OUTLINE_STROKE = AntialiasingHelper.createStroke(2);

  public GraphicalHost target;

  /**
   * Public and also set through setMode; buildTipText, getShape and paint all read it.
   */
  public int mode = MODE_NONE;

  /**
   * Set by beginMode for area modes; with endPoint it is null again after each reset.
   */
  protected Point startPoint = null;
  public Point endPoint = null;
  private transient Popup tipPopup;
  private Window tipWindow;
  private JToolTip tipLabel;

  private boolean tipShown = false;
  private Rectangle zoomRect = null;
  private Rectangle selectRect = null;
  private MouseEvent lastEvent;
  private boolean dragging = false;
  private JComponent targetComponent;
  /**
   * Static, so every instance shares it; drawTipBox sets it to its own argument around the
   * handleBounds call and then restores the earlier value.
   */
  private static boolean wideHandles = false;
  /**
   * Set from the drop location in dragOver and cleared in mouseExited.
   */
  protected Point hoverPoint;
  /**
   * With forceSelect, drawTipBox divides the handle size, margin and font size by this; for
   * example scale 2 turns the 8 px handle into 4 px.
   */
  protected double scale = 1.0;
  /**
   * The look-and-feel tooltip font enlarged by ten percent, for example 12 pt becomes 13.2 pt.
   */
  private static final Font TOOLTIP_FONT =
      UIManager.getFont("ToolTip.font").deriveFont(UIManager.getFont("ToolTip.font").getSize2D() * 1.1f);

  /**
   * The fields are cleared first so that setTarget sees no previous host and only attaches the new
   * one.
   */
  public CanvasTool(final GraphicalHost host) {
    target = null;
    startPoint = null;
    endPoint = null;
    scale = 1.0;
    setTarget(host);
  }

  /**
   * The old host is detached only when the host actually changes, so setting the same host twice
   * does not register the listeners twice; a null host detaches the old one and attaches nothing.
   */
  public void setTarget(final GraphicalHost target) {
    assert (target instanceof JComponent);
    if (this.target != target) {
      if (this.target != null) {
        detachTarget(this.target);
      }
      attachTarget(target);
    }
    this.target = target;
    targetComponent = (JComponent) target;
  }

  protected void attachTarget(final GraphicalHost t) {
    if (t == null) {
      return;
    }
    JComponent o = (JComponent) t;
    o.addMouseListener(this);
    o.addMouseMotionListener(this);
    o.addKeyListener(this);
    // The ruler is optional; without one the tool gets no mode callbacks.
    if (t.getTopRuler() != null) {
      t.getTopRuler().addModeListener(this);
    }
  }

  protected void detachTarget(final GraphicalHost t) {
    if (t == null) {
      return;
    }
    JComponent o = (JComponent) t;
    o.removeMouseListener(this);
    o.removeMouseMotionListener(this);
    o.removeKeyListener(this);
    if (t.getTopRuler() != null) {
      t.getTopRuler().removeModeListener(this);
    }
  }

  public final GraphicalHost getTarget() {
    return target;
  }

  public final int getMode() {
    return mode;
  }

  public final void setMode(int m) {
    mode = m;
  }

  public final Point getStartPoint() {
    return startPoint;
  }

  public final void setStartPoint(final Point start) {
    startPoint = start;
  }

  public final Point getEndPoint() {
    return endPoint;
  }

  public final void setEndPoint(final Point end) {
    endPoint = end;
  }

  public final Point getHoverPoint() {
    return hoverPoint;
  }

  public final void setHoverPoint(final Point end) {
    hoverPoint = end;
  }

  public final double getScale() {
    return scale;
  }

  public void setScale(final double scale) {
    this.scale = scale;
  }

  /**
   * Strictly more than 30 px of straight-line distance; for example (0,0) to (18,24) is exactly 30
   * and counts as too short.
   */
  protected final boolean isFarEnough(final Point pStart, final Point pEnd) {
    double d = Point.distance(pStart.getX(), pStart.getY(), pEnd.getX(), pEnd.getY());
    return (d > 30);
  }

  protected final boolean isLargeEnough(final Rectangle r) {
    return RectangleUtils.getExtent(r) > 30;
  }

  /**
   * Divides and adds 0.5 before truncating, which rounds to nearest for non-negative values; for
   * example 8 at scale 3 gives 2.67 + 0.5 = 3.17, so 3. With scale 1 an int comes back unchanged.
   */
  protected static int scaleValue(final int value, final double scale) {
    return (int) ((value / scale) + 0.5);
  }

  /**
   * Zoom listeners receive ZoomEvents; gesture listeners receive point and rectangle selection
   * events. Each fire method locks its list while iterating, so adds and removes from other
   * threads wait until delivery ends.
   */
  private List<ZoomListener> selectionListeners = Collections.synchronizedList(new ArrayList<ZoomListener>());

  private List<SelectionListener2> gestureListeners = Collections.synchronizedList(new ArrayList<SelectionListener2>());

  public final void addSelectionListener(final ZoomListener l) {
    selectionListeners.add(l);
  }

  public final void removeSelectionListener(final ZoomListener l) {
    selectionListeners.remove(l);
  }

  public final void addGestureListener(final SelectionListener2 l) {
    gestureListeners.add(l);
  }

  public final void removeGestureListener(final SelectionListener2 l) {
    gestureListeners.remove(l);
  }

  /**
   * The ZoomEvent code follows the four fire methods: 0 zoom in, 1 zoom out, 2 select point, 3
   * zoom area.
   */
  protected final void fireZoomArea(final Rectangle r) {
    synchronized (selectionListeners) {
      ZoomEvent e = new ZoomEvent(this, 3, r);
      for (ZoomListener l : selectionListeners) {
        l.onViewChanged(e);
      }
    }
  }

  protected final void fireSelectPoint(final Point p) {
    synchronized (selectionListeners) {
      ZoomEvent e = new ZoomEvent(this, 2, p);
      for (ZoomListener l : selectionListeners) {
        l.onViewChanged(e);
      }
    }
  }

  protected final void fireZoomIn(final Point p, final float zoom) {
    synchronized (selectionListeners) {
      ZoomEvent e = new ZoomEvent(this, 0, p, zoom);
      for (ZoomListener l : selectionListeners) {
        l.onViewChanged(e);
      }
    }
  }

  protected final void fireZoomOut(final Point p, final float zoom) {
    synchronized (selectionListeners) {
      ZoomEvent e = new ZoomEvent(this, 1, p, zoom);
      for (ZoomListener l : selectionListeners) {
        l.onViewChanged(e);
      }
    }
  }

  protected final void fireClick(final Point p, final boolean b) {
    synchronized (gestureListeners) {
      PointSelectionEvent e = new PointSelectionEvent(this, b, p);
      for (SelectionListener2 l : gestureListeners) {
        l.onSelection(e);
      }
    }
  }

  protected final void fireSelectArea(final Rectangle r) {
    synchronized (gestureListeners) {
      // Area selections always carry true as the event flag; fireClick passes its own flag
      // through.
      RectangleSelectionEvent e = new RectangleSelectionEvent(this, true, r);
      for (SelectionListener2 l : gestureListeners) {
        l.onSelection(e);
      }
    }
  }

  public void paint(Graphics g) {
    // With null, the host component's own Graphics is used, so updateDrag can draw the band
    // straight onto the component outside the normal paint cycle.
    if (g == null) {
      g = ((JComponent) target).getGraphics();
    }
    Graphics2D g2 = (Graphics2D) g;
    g2.setColor(Preferences.getInstance().getColor(ColorKey.GE_FOREGROUND));
    Shape s = getShape(mode, startPoint, endPoint);
    if (s != null) {
      Stroke s0 = g2.getStroke();
      g2.setStroke(OUTLINE_STROKE);
      g2.draw(s);
      g2.setStroke(s0);
    }
    String tip = buildTipText(startPoint, endPoint);
    if (tip != null) {
      // The tip corner comes from the drag direction, so it sits on the side of endPoint that
      // faces away from the start.
      drawTipText(g2, tip, RectangleUtils.getCorner(startPoint, endPoint), endPoint, false);
    }
    if (mode == MODE_ZOOM) {
      g2.setPaintMode();
    }
  }

  public void updateTipText(final Point a, final Point b) {
    // The tip is wrapped at 30 columns and shown as the caption of the host's drag overlay, which
    // needs the host to be a Canvas.
    setToolTipText(StringUtils2.formatText(buildTipText(a, b), 30, 0, true));
  }

  public void setToolTipText(final String text) {
    ((Canvas) target).getDragOverlay().setCaption(text);
  }

  /**
   * Hook called by the mouse and drag handlers before they forward to the host; it does nothing
   * here, so subclasses override it to watch the pointer.
   */
  protected void onPointerEvent(final MouseEvent e) {}

  public void hideTipWindow() {}

  public final void drawTip(final Graphics2D g, final Point p1, final Point p2, final boolean zoom) {
    // The text comes from the stored startPoint and endPoint, while p1 and p2 only choose the
    // corner and the anchor.
    String tipText = buildTipText(startPoint, endPoint);
    if (StringUtils2.isValid(tipText)) {
      Corner handle = RectangleUtils.getCorner(p1, p2);
      drawTipText(g, tipText, handle, p2, zoom);
    }
  }

  public final void drawTipAtRect(final Graphics2D g, final Rectangle r, final boolean forceSelect) {
    String tipText = buildTipText(startPoint, endPoint);
    if (tipText != null) {
      // The tip is anchored at the bottom-right corner of r and treated as SE, so it goes to the
      // right of that corner.
      Point pr = new Point(r.x + r.width, r.y + r.height);
      drawTipText(g, tipText, Corner.SE, pr, forceSelect);
    }
  }

  public final void drawTipAtRect2D(final Graphics2D g, final Rectangle2D r, final boolean forceSelect) {
    String tipText = buildTipText(startPoint, endPoint);
    if (tipText != null) {
      Point pr = new Point((int) (r.getX() + r.getWidth()), (int) (r.getY() + r.getHeight()));
      drawTipText(g, tipText, Corner.SE, pr, forceSelect);
    }
  }

  public final void drawTipText(final Graphics2D g, final String tip, final Corner handle, final Point p2,
      final boolean zoom) {
    if (tip != null && p2 != null) {
      // Zoom tips are kept inside the visible view; other tips are kept inside the host's
      // selection bounds.
      Rectangle r0 = zoom ? target.getViewBounds() : target.getSelectionBounds();
      drawTipBox(g, tip, handle, p2, zoom, scale, r0, isWideHandles());
    }
  }

  public static void drawTipBox(final Graphics2D g, final String tip, final Corner handle, final Point p2,
      final boolean forceSelect, final double scale, final Rectangle r0, final boolean wideHandles) {
    if (tip == null || p2 == null) {
      return;
    }
    // The tip is wrapped at 30 columns and each line is measured and drawn separately.
    AbstractList<String> strings = StringUtils2.split(StringUtils2.wrap(tip, 30), "\n");
    int handleSize = 8;
    int tX = p2.x;
    int tY = p2.y;
    Font f0 = g.getFont();
    if (forceSelect) {
      handleSize = CanvasTool.scaleValue(handleSize, scale);
      g.setFont(TOOLTIP_FONT.deriveFont(TOOLTIP_FONT.getSize2D() / (float) scale));
    } else {
      g.setFont(TOOLTIP_FONT);
    }
    int lh = g.getFontMetrics().getHeight();
    int lskip = handleSize / 4;
    // Height is one line plus a quarter-handle gap per line; for example 3 lines at line height 16
    // with handle 8 give 3 * 16 + 3 * 2 = 54.
    int th = lh * strings.size() + lskip * strings.size();
    int tw = 0;
    for (String s : strings) {
      // Width is the widest line plus half a handle of padding.
      tw = Math.max(tw, CanvasTool.scaleValue(RectangleUtils.stringWidth(g.getFontMetrics(), s), 1) + handleSize / 2);
    }
    int tEnd = g.getFontMetrics().getDescent();
    // West corners put the box left of the anchor, others right of it; with anchor x 100, width 60
    // and handle 8 the box starts at 32 or at 108.
    if (handle == Corner.SW || handle == Corner.NW) {
      tX -= (tw + handleSize);
    } else {
      tX += handleSize;
    }
    Color color0 = g.getColor();
    Color bg = UIManager.getColor("ToolTip.background");
    Color fg = UIManager.getColor("ToolTip.foreground");
    // The box's bottom edge starts on the anchor's y, so the text rises above the pointer.
    Rectangle r = new Rectangle(tX, tY - th, tw, th);
    // handleBounds reads the static flag, so it is switched to this call's value only for that
    // call and then put back.
    boolean wh0 = CanvasTool.isWideHandles();
    if (wh0 != wideHandles) {
      CanvasTool.setWideHandles(wideHandles);
    }
    Rectangle handleRect = CanvasTool.handleBounds(p2, handleSize);
    if (wh0 != CanvasTool.isWideHandles()) {
      CanvasTool.setWideHandles(wh0);
    }
    int dx = 0;
    int dy = 0;
    // placeTip may find a free spot beside the handle; otherwise each axis is only clamped into
    // r0, for example a box at x -5 in r0 starting at 0 moves 5 px right.
    Rectangle r2 = CanvasTool.placeTip(r0, handleRect, new Dimension(r.width, r.height));
    if (r2 != null) {
      dx = r2.x - r.x;
      dy = r2.y - r.y;
    } else {
      if (r.x < r0.x) {
        dx = r0.x - r.x;
      } else if (r.x + r.width > r0.x + r0.width) {
        dx = (r0.x + r0.width) - (r.x + r.width);
      }
      if (r.y < r0.y) {
        dy = r0.y - r.y;
      } else if (r.y + r.height > r0.y + r0.height) {
        dy = (r0.y + r0.height) - (r.y + r.height);
      }
    }
    r.translate(dx, dy);
    Stroke s0 = g.getStroke();
    g.setStroke(AntialiasingHelper.createStroke(0));
    g.setColor(bg);
    FontRenderContext frc = g.getFontRenderContext();
    Font f = g.getFont();
    // A rectangle with negative size counts as nonexistent to Rectangle.add, so after the loop r3
    // is exactly the union of the string bounds.
    Rectangle r3 = new Rectangle(-1, -1);
    int margin = forceSelect ? scaleValue(6, scale) : 6;
    int line = strings.size() - 1;
    for (String s : strings) {
      int x = tX + dx + (handleSize / 2);
      int y = tY + dy - tEnd - (line * (lh + lskip));
      Rectangle r4 = f.getStringBounds(s, frc).getBounds();
      r3.add(r4);
      line--;
    }
    // The union is grown by the margin on each side, and its height is set to the full block of
    // lines plus both margins.
    r3.setBounds(r3.x - (margin), r3.y - margin, r3.width + 2 * margin,
        (CanvasTool.scaleValue(lh + lskip, 1) * strings.size() + 2 * margin));
    // String bounds are relative to a baseline at the origin, so the graphics is moved to the
    // first line's baseline to fill and outline the box, then moved back.
    int tmpx = tX + dx + (handleSize / 2);
    int tmpy = tY + dy - tEnd - ((strings.size() - 1) * (lh + lskip));
    g.translate(tmpx, tmpy);
    g.fill(r3);
    g.setColor(fg);
    g.draw(r3);
    g.translate(-tmpx, -tmpy);
    // the first line is drawn topmost
    line = strings.size() - 1;
    for (String s : strings) {
      int x = tX + dx + (handleSize / 2);
      // The line index counts down from the last, so with two lines and a 18 px step the first
      // sits 18 px above the bottom baseline and the second on it.
      int y = tY + dy - tEnd - (line * (lh + lskip));
      g.drawString(s, x, y);
      line--;
    }
    // The caller's font, stroke and color are restored, so the graphics state is unchanged
    // afterwards.
    g.setFont(f0);
    g.setStroke(s0);
    g.setColor(color0);
  }

  /**
   * Draws the rubber band of an area drag from p1 to p2 on a view that has no tool of its own (the
   * schematic): the outline of the rectangle that they span, and beside the handle at p2 the tip
   * of the area selection, kept inside r0 as drawTipBox places it.
   */
  public static void draw(final Graphics2D g, final Point p1, final Corner handle, final Point p2,
      final boolean forceSelect, final double scale, final Rectangle r0, final boolean wideHandles) {
    if (p1 == null || p2 == null) {
      return;
    }
    // Adding p2 to a rectangle at p1 gives the spanned rectangle whatever the drag direction.
    Rectangle band = new Rectangle(p1);
    band.add(p2);
    Color color0 = g.getColor();
    Stroke s0 = g.getStroke();
    g.setColor(Preferences.getInstance().getColor(ColorKey.GE_FOREGROUND));
    g.setStroke(OUTLINE_STROKE);
    g.draw(band);
    g.setStroke(s0);
    g.setColor(color0);
    drawTipBox(g, "Select area", handle, p2, forceSelect, scale, r0, wideHandles);
  }

  protected static void setWideHandles(final boolean wideHandles) {
    CanvasTool.wideHandles = wideHandles;
  }

  public static boolean isWideHandles() {
    return wideHandles;
  }

  private static Rectangle handleBounds(final Point r2, final int handleSize) {
    // Narrow handles give a square of six handle sizes ending at the point's y and reaching one
    // handle size right of it, for example 48 x 48 from (x-40, y-48) with handle 8; wide handles
    // give a square of sixteen handle sizes centred on the point.
    return new Rectangle(r2.x - (handleSize * (wideHandles ? 8 : 5)), r2.y - (handleSize * (wideHandles ? 8 : 6)),
        handleSize * (wideHandles ? 16 : 6), handleSize * (wideHandles ? 16 : 6));
  }

  private static Rectangle placeTip(final Rectangle r0, final Rectangle r1, final Dimension size) {
    assert (r0 != null && size != null);
    // A first test at r0's top-left corner plus one pixel: if the tip cannot fit in r0 at all,
    // null is returned and the caller clamps instead; with no handle rectangle this spot is the
    // result.
    Rectangle r = new Rectangle(new Point(r0.x + 1, r0.y + 1), size);
    if (!r0.contains(r)) {
      r = null;
    } else if (r1 != null) {
      // The handle area is clipped to r0, and the free regions right of, below, left of and above
      // it are tried in that order; each candidate starts one pixel in from its region's top-left
      // corner.
      Rectangle r1i = r1.intersection(r0);
      // look for available right area
      Rectangle2D q1 = new Rectangle2D.Double(r1i.getMaxX(), r0.getMinY(), r0.getMaxX() - r1i.getMaxX() + 1, r0.getHeight());
      Point pL = new Point((int) q1.getMinX() + 1, (int) q1.getMinY() + 1);
      r = new Rectangle(pL, size);
      if (q1.contains(r)) {
        double dx = 0;
        // To the right, a tip shorter than the handle is pushed down so both bottoms line up; for
        // example a tip bottom at 30 and handle bottom at 60 gives dy 30.
        double dy = r.getMaxY() < r1i.getMaxY() ? r1i.getMaxY() - r.getMaxY() : 0;
        r.translate((int) dx, (int) dy);
      } else {
        Rectangle2D q2 = new Rectangle2D.Double(r0.getMinX(), r1i.getMaxY(), r0.getWidth(), r0.getMaxY() - r1i.getMaxY() + 1);
        pL = new Point((int) q2.getMinX() + 1, (int) q2.getMinY() + 1);
        r = new Rectangle(pL, size);
        if (q2.contains(r)) {
          // Below, the tip is pushed right so its right edge lines up with the handle's.
          double dx = r.getMaxX() < r1i.getMaxX() ? r1i.getMaxX() - r.getMaxX() : 0;
          double dy = 0;
          r.translate((int) dx, (int) dy);
        } else {
          Rectangle2D q3 = new Rectangle2D.Double(r0.getMinX(), r0.getMinY(), r1i.getMinX() - r0.getMinX() + 1, r0.getHeight());
          pL = new Point((int) q3.getMinX() + 1, (int) q3.getMinY() + 1);
          r = new Rectangle(pL, size);
          if (q3.contains(r)) {
            // On the left, the tip is moved so its right edge touches the handle's left edge.
            double dx = r1i.getMinX() - r.getMaxX();
            double dy = r.getMaxY() < r1i.getMaxY() ? r1i.getMaxY() - r.getMaxY() : 0;
            r.translate((int) dx, (int) dy);
          } else {
            Rectangle2D q4 = new Rectangle2D.Double(r0.getMinX(), r0.getMinY(), r0.getWidth(), r1i.getMinY() - r0.getMinY() + 1);
            pL = new Point((int) q4.getMinX() + 1, (int) q4.getMinY() + 1);
            r = new Rectangle(pL, size);
            if (q4.contains(r)) {
              double dx = r.getMaxX() < r1i.getMaxX() ? r1i.getMaxX() - r.getMaxX() : 0;
              // Above, the tip is moved so its bottom touches the handle's top.
              double dy = r1i.getMinY() - r.getMaxY();
              r.translate((int) dx, (int) dy);
            } else {
              r = null;
            }
          }
        }
      }
    }
    return r;
  }

  //
  // Actions
  //

  public final void beginMode(MouseEvent e, final int newMode) {
    // Area modes only need a large enough rectangle. Every other mode is a click gesture: it needs
    // an existing startPoint, a SE drag is treated as an area and also needs the extent, and the
    // other directions need more than 30 px of distance. The mode only changes when idle; a click
    // gesture switches the ruler to MULTI_MODE and enters MODE_ZOOM, while an area mode records
    // its start at the event point. Whenever the checks pass, the event reaches the host's
    // mousePressed.
    boolean clickMode = newMode != MODE_ZOOM_AREA && newMode != MODE_SELECT_AREA;
    boolean selectMode = newMode == MODE_ZOOM_AREA || newMode == MODE_SELECT_AREA;
    if (clickMode) {
      if (startPoint == null) {
        return;
      }
      Corner handle;
      handle = RectangleUtils.getCorner(startPoint, e.getPoint());
      selectMode = (handle == Corner.SE);
      if (!selectMode) {
        if (!isFarEnough(startPoint, e.getPoint())) {
          return;
        }
      }
    }
    if (selectMode) {
      if (!isLargeEnough(RectangleUtils.getRectangle(startPoint, e.getPoint()))) {
        return;
      }
    }
    if (mode == MODE_NONE) {
      if (clickMode) {
        target.getTopRuler().enterMode(ViewMode.MULTI_MODE);
        mode = MODE_ZOOM;
      } else {
        startPoint = new Point(e.getX(), e.getY());
        mode = newMode;
      }
      endPoint = null;
    }
    target.mousePressed(e);
  }

  public final void updateDrag(final MouseEvent e) {
    // The full repaint erases the previous band before the new end point is drawn straight onto
    // the component.
    repaintTarget();
    endPoint = new Point(e.getX(), e.getY());
    paint(null);
  }

  public final void finishZoomArea(final MouseEvent e) {
    // Without an event the band is only erased. With one, a zoom fires only when both sides exceed
    // 10 px, so a 50 x 8 drag fires nothing. Either way the gesture is reset.
    if (e == null) {
      if (endPoint != null) {
        repaintTarget();
      }
    } else {
      repaintTarget();
      endPoint = new Point(e.getX(), e.getY());
      int deltaX = Math.abs(endPoint.x - startPoint.x);
      int deltaY = Math.abs(endPoint.y - startPoint.y);
      if (deltaX > 10 && deltaY > 10) {
        Rectangle r = new Rectangle(Math.min(startPoint.x, endPoint.x), Math.min(startPoint.y, endPoint.y), deltaX, deltaY);
        fireZoomArea(r);
      }
    }
    reset();
  }

  public final void finishSelectArea(final MouseEvent e) {
    if (startPoint != null) {
      repaintTarget();
    }
    if (e != null) {
      endPoint = new Point(e.getX(), e.getY());
      Rectangle r = RectangleUtils.getRectangle(startPoint, endPoint);
      // A selection fires only when RectangleUtils produces a rectangle from the two points.
      if (r != null) {
        fireSelectArea(r);
      }
    }
    reset();
  }

  public final void finishHandleDrag(final MouseEvent e) {
    if (e != null) {
      endPoint = new Point(e.getX(), e.getY());
    }
    Corner handle = RectangleUtils.getCorner(startPoint, endPoint);
    // A SE drag is an area zoom; finishZoomArea resets on its own, and the reset below runs again.
    if (handle == Corner.SE) {
      finishZoomArea(e);
    } else {
      repaintTarget();
      if (e != null) {
        // The zoom step grows with drag length relative to the handle size; for example length 25
        // with size 100 gives 2.5, so NE zooms out by 2.5 and SW sends 1 / 2.5 = 0.4 as its
        // zoom-in factor.
        float factor = CanvasTool.zoomFactor(RectangleUtils.getLength(startPoint, endPoint), target.getHandleSize());
        if (handle == Corner.NE) {
          fireZoomOut(startPoint, factor);
        } else if (handle == Corner.SW) {
          fireZoomIn(startPoint, 1 / factor);
        } else if (handle == Corner.NW) {
          fireSelectPoint(startPoint);
        }
      }
    }
    reset();
  }

  public final void reset() {
    // Also needs a host with a top ruler, because the ruler is returned to SELECT_MODE.
    mode = MODE_NONE;
    startPoint = null;
    endPoint = null;
    target.getTopRuler().switchMode(ViewMode.SELECT_MODE);
  }

  public void repaintTarget() {
    JComponent c = (JComponent) target;
    // Paints the whole component at once, which wipes anything paint(null) drew outside the paint
    // cycle.
    c.paintImmediately(0, 0, c.getWidth(), c.getHeight());
  }

  public final int getClickCount(final MouseEvent e) {
    // Always 1, whatever the event's own click count.
    return 1;
  }

  @Override
  public void modeStarted(final Mode mod) {
    // The ruler entering SELECT_MODE makes the tool idle, unless it is disabled.
    if (mod == ViewMode.SELECT_MODE) {
      if (getMode() != CanvasTool.MODE_DISABLED) {
        setMode(CanvasTool.MODE_NONE);
      }
    }
  }

  @Override
  public final void runLater(final Runnable r) {}

  @Override
  public void modeEnded(final Mode mod) {}

  //
  // Listeners
  //
  @Override
  public void mouseEntered(final MouseEvent e) {
    // Host methods are not matched to AWT events by name; for example mousePressed below forwards
    // to the host's mouseWheelMoved, so any change must keep the host's handlers in step.
    onPointerEvent(e);
    target.mouseEntered(e);
  }

  @Override
  public void mouseExited(final MouseEvent e) {
    hideTipWindow();
    hoverPoint = null;
    target.mouseReleased(e);
    target.mouseMoved(e);
  }

  @Override
  public void mousePressed(final MouseEvent e) {
    target.mouseWheelMoved(e);
    onPointerEvent(e);
    // The popup goes to the host only for a right-button popup trigger; AWT raises the trigger on
    // press on some platforms and on release on others, so both handlers check it.
    if (SwingUtilities.isRightMouseButton(e) && e.isPopupTrigger()) {
      target.mouseClicked(e);
    }
    ((JComponent) target).requestFocus();
  }

  @Override
  public void mouseReleased(final MouseEvent e) {
    target.mouseDragStarted(e);
    // A release while disabled re-enables the tool and tells the host with a null press event.
    if (getMode() == CanvasTool.MODE_DISABLED) {
      setMode(CanvasTool.MODE_NONE);
      target.mousePressed(null);
    } else {
      onPointerEvent(e);
      if (SwingUtilities.isRightMouseButton(e) && e.isPopupTrigger()) {
        target.mouseClicked(e);
      }
    }
  }

  @Override
  public final void mouseClicked(final MouseEvent e) {
    onPointerEvent(e);
    target.mouseEntered(e);
  }

  @Override
  public void mouseDragged(final MouseEvent e) {
    target.processMouseDragged(e);
    onPointerEvent(e);
    // Once the GUI is ready the drag stops here; only before that is it also forwarded as a
    // release.
    if (AppEnvironment.isGuiReady()) {
      return;
    }
    target.mouseReleased(e);
  }

  @Override
  public void mouseMoved(final MouseEvent e) {
    // While disabled, pointer motion is neither observed nor forwarded.
    if (mode != MODE_DISABLED) {
      onPointerEvent(e);
      target.mouseReleased(e);
      target.mousePressed(e);
      target.mouseDragEnded(e);
    }
  }

  @Override
  public void keyTyped(final KeyEvent e) {}

  @Override
  public void keyReleased(final KeyEvent e) {}

  @Override
  public void keyPressed(final KeyEvent e) {}

  //
  // Drag-n-Drop support
  //

  @Override
  public void dragEnter(final DropTargetDragEvent e) {
    // The drop location is wrapped in a synthetic MouseEvent with the current clock time, no
    // modifiers and click count 0, so onPointerEvent sees drags like ordinary pointer events.
    onPointerEvent(
        new MouseEvent(e.getDropTargetContext().getComponent(), MouseEvent.MOUSE_ENTERED, Clock.now(), 0,
            e.getLocation().x, e.getLocation().y, 0, false));
  }

  @Override
  public void dragOver(final DropTargetDragEvent e) {
    onPointerEvent(
        new MouseEvent(e.getDropTargetContext().getComponent(), MouseEvent.MOUSE_DRAGGED, Clock.now(), 0,
            e.getLocation().x, e.getLocation().y, 0, false));
    // The drop location doubles as the hover point while dragging over the host.
    hoverPoint = e.getLocation();
    target.mouseReleased(null);
  }

  @Override
  public void dropActionChanged(final DropTargetDragEvent e) {}

  @Override
  public void dragExit(final DropTargetEvent e) {}

  @Override
  public void drop(final DropTargetDropEvent e) {}

  // Maps the drag length, relative to the handle size, to a zoom step.
  public static float zoomFactor(final int length, final int size) {
    // The ratio is binned in tenths: below 0.1 gives 1.5 and each further tenth adds 0.5, up to
    // 6.0 from 0.9; for example length 45 and size 100 give 0.45, so 3.5. The division is float,
    // so size 0 gives infinity or NaN, and both fall through to 6.0.
    double d = ((float) length) / size;
    if (d < 0.1) {
      return 1.5f;
    } else if (d < 0.2) {
      return 2.0f;
    } else if (d < 0.3) {
      return 2.5f;
    } else if (d < 0.4) {
      return 3.0f;
    } else if (d < 0.5) {
      return 3.5f;
    } else if (d < 0.6) {
      return 4.0f;
    } else if (d < 0.7) {
      return 4.5f;
    } else if (d < 0.8) {
      return 5.0f;
    } else if (d < 0.9) {
      return 5.5f;
    }
    return 6.0f;
  }

  //
  // derived
  //

  public final Corner getHandle() {
    return RectangleUtils.getCorner(startPoint, endPoint);
  }

  public Rectangle getSelectionRect() {
    return RectangleUtils.getRectangle(startPoint, endPoint);
  }

  public final Rectangle getRect(final Point p1, final Point p2) {
    return RectangleUtils.getRectangle(p1, p2);
  };

  public Shape getShape(final int mode, final Point start, final Point end) {
    Shape s;
    // Area modes draw a rectangle; in the zoom gesture only a SE drag draws one, and the other
    // directions draw a line from start to end.
    if (mode == MODE_SELECT_AREA || mode == MODE_ZOOM_AREA) {
      s = getRect(start, end);
    } else {
      if (RectangleUtils.getCorner(start, end) == Corner.SE) {
        s = getRect(start, end);
      } else {
        s = new Line2D.Float(start, end);
      }
    }
    return s;
  }

  public final String getTipText() {
    return buildTipText(startPoint, endPoint);
  }

  /**
   * Override to provide custom-formatted tip text
   */

  public String buildTipText(final Point start, final Point end) {
    // The switch reads the mode field, not the local mode string. The returned detail is the
    // label, followed on an indented second line by the help description when that differs;
    // MODE_NONE and MODE_DISABLED give null.
    String mode = null;
    String detail = null;
    switch (this.mode) {
    case CanvasTool.MODE_NONE:
      break;
    case CanvasTool.MODE_SELECT_AREA:
      mode = "Select area";
      detail = "Select area";
      if (!ResourceHelper.getResourceDescription(HelpStrings.GraphicalMultiModeSupport_SELECT_AREA).equals(detail)) {
        detail = detail + "\n  " + ResourceHelper.getResourceDescription(HelpStrings.GraphicalMultiModeSupport_SELECT_AREA);
      }
      break;
    case CanvasTool.MODE_ZOOM_AREA:
      mode = "Zoom area";
      detail = "Zoom area";
      if (!ResourceHelper.getResourceDescription(HelpStrings.GraphicalMultiModeSupport_ZOOM_AREA).equals(detail)) {
        detail = detail + "\n  " + ResourceHelper.getResourceDescription(HelpStrings.GraphicalMultiModeSupport_ZOOM_AREA);
      }
      break;
    case CanvasTool.MODE_ZOOM:
      Corner handle = RectangleUtils.getCorner(start, end);
      if (handle == Corner.NW) {
        mode = "Zoom fit";
        detail = "Zoom fit";
        if (!ResourceHelper.getResourceDescription(HelpStrings.GraphicalMultiModeSupport_ZOOM_FIT).equals(detail)) {
          detail = detail + "\n  " + ResourceHelper.getResourceDescription(HelpStrings.GraphicalMultiModeSupport_ZOOM_FIT);
        }
      } else if (handle == Corner.SE) {
        mode = "Zoom area";
        detail = "Zoom area";
        if (!ResourceHelper.getResourceDescription(HelpStrings.GraphicalMultiModeSupport_ZOOM_AREA).equals(detail)) {
          detail = detail + "\n  " + ResourceHelper.getResourceDescription(HelpStrings.GraphicalMultiModeSupport_ZOOM_AREA);
        }
      } else {
        // One is taken off the zoom step for display, so a factor of 2.5 shows as "Zoom -1.5" for
        // NE and "Zoom +1.5" for SW.
        float z0 = CanvasTool.zoomFactor(RectangleUtils.getLength(start, end), target.getHandleSize()) - 1.0f;
        mode = "Zoom";
        if (handle == Corner.NE) {
          detail = "Zoom -" + z0;
          if (!detail.startsWith(ResourceHelper.getResourceDescription(HelpStrings.GraphicalMultiModeSupport_ZOOM))) {
            detail = detail + "\n  " + ResourceHelper.getResourceDescription(HelpStrings.GraphicalMultiModeSupport_ZOOM) + " -" + z0;
          }
        } else if (handle == Corner.SW) {
          detail = "Zoom +" + z0;
          if (!detail.startsWith(ResourceHelper.getResourceDescription(HelpStrings.GraphicalMultiModeSupport_ZOOM))) {
            detail = detail + "\n  " + ResourceHelper.getResourceDescription(HelpStrings.GraphicalMultiModeSupport_ZOOM) + " +" + z0;
          }
        }
      }

      break;
    }
    return detail;
  }

  public void cleanup() {
    // After this the tool cannot be used again: the host is null, and the listener lists are null,
    // so any later add or fire call fails.
    detachTarget(target);
    target = null;
    selectionListeners.clear();
    selectionListeners = null;
    gestureListeners.clear();
    gestureListeners = null;
  }

  @Override
  public String getSourceName() {
    // Returns null as the source name.
    return null;
  }

}

package ui.views;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JFrame;

import ui.data.prefs.DataObject;
import ui.frmwork.ColorKey;
import ui.frmwork.canvas.Canvas;
import ui.frmwork.canvas.MouseTool;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.toolbar.Toolbar;

/**
 * A canvas of a project view that draws a model of its own (an AI engine array, a graph): the
 * subclass paints the content at the zoom of the view's mouse tool and finds the objects at a
 * point; this class maps the canvas's mouse events, hit tests and sizes onto those hooks, and
 * keeps the state the subclass paints with (the zoom, whether the view is being exported, the
 * text run).
 */
public abstract class ViewBase extends Canvas {

  /** The project view that shows the canvas. */
  protected final ProjectView projectView;
  /** The mouse tool of the canvas: it maps screen to data coordinates and holds the zoom. */
  protected MouseTool tool;
  /** Set while the view paints into an image to export, so that nothing is left out. */
  private boolean exporting;
  /** The height of a line of text in the current text run, in screen pixels. */
  private int textHeight;

  /**
   * @param view the project view that shows the canvas
   * @param frame the frame that holds the view
   * @param editor the editor of the canvas's model; the canvas's controller when it is a view
   * @param resource the resource of the canvas
   */
  protected ViewBase(ProjectView view, JFrame frame, Object editor, Resource resource) {
    // The editor becomes the canvas's controller only when it is a ReportView; anything else
    // passes null.
    super(view, (editor instanceof ReportView) ? (ReportView) editor : null, resource);
    this.projectView = view;
    this.frame = frame;
    // Runs after projectView and frame are set, so the set-up can already see both.
    setUpView();
  }

  // ---------------------------------------------------------------------------------------------
  // The hooks of the subclass

  /** The mouse tool of the canvas. */
  protected abstract MouseTool createTool();

  /** The lines of the hint shown while the canvas is empty; null for none. */
  protected List<String> getHintLines() {
    return null;
  }

  /** The distance in screen pixels within which a click picks an object. */
  protected int getSnapDistance() {
    // A click up to 4 screen pixels from an object still picks it.
    return 4;
  }

  /** Whether a click may select the object. */
  protected boolean isSelectableItem(DataObject item) {
    // Null is never selectable, so findItemAt returns null where nothing was hit.
    return item != null;
  }

  /** The label of the object in tooltips and the status line. */
  protected String getItemLabel(DataObject item) {
    return item != null ? item.getName() : "";
  }

  public void onMousePressed(MouseEvent e) {
  }

  public void onMouseReleased(MouseEvent e) {
  }

  public void onMouseMoved(MouseEvent e) {
  }

  /** Shows the context menu of the objects at the event's point. */
  public void onContextMenu(MouseEvent e) {
  }

  /** Adds the canvas's buttons (zoom, fit) to the view's toolbar. */
  public void configureToolbar(Toolbar toolbar) {
    // This default only records the toolbar; it adds no buttons.
    actionBar = toolbar;
  }

  /**
   * The top object at the point (screen coordinates), adding every object there to the list when
   * one is given.
   */
  public abstract DataObject findObjectsAt(Point p, ArrayList<DataObject> items);

  /** The objects in the rectangle (data coordinates). */
  protected abstract Collection<DataObject> getItemsIn(Rectangle r);

  /** Called for the events of the view's project; repaints the canvas. */
  public void onFrameworkEvent(FrameworkEvent event) {
    invalidateView();
  }

  /** The width and height of the content, in data units. */
  public abstract int getContentWidth();

  public abstract int getTotalHeight();

  /** The largest and smallest zoom, as powers of two (0 is 1:1). */
  public int getMaxZoom() {
    // 6 means 2^6 = 64 screen pixels per data unit; -6 means 1/64.
    return 6;
  }

  public int getMinZoom() {
    return -6;
  }

  /** Whether the shape (data coordinates) is to be drawn: it shows in the visible area. */
  public boolean isVisibleShape(Shape item) {
    return intersectsVisible(item);
  }

  public boolean isVisibleRect(Rectangle rect) {
    // With no visible rectangle yet, everything counts as visible; a null rect never does.
    return visibleRect == null || (rect != null && rect.intersects(visibleRect));
  }

  public Color getMarkersColor() {
    return colorScheme.getColor(ColorKey.MARK_DEFAULT);
  }

  // ---------------------------------------------------------------------------------------------
  // The canvas, mapped onto the hooks

  @Override
  protected MouseTool createTransform() {
    // Also kept in the field, so the subclass reaches the zoom through tool.
    tool = createTool();
    return tool;
  }

  @Override
  public int getBaseWidth() {
    return getContentWidth();
  }

  @Override
  public int getBaseHeight() {
    return getTotalHeight();
  }

  @Override
  public int getMinViewSize() {
    // At least 1, even when a subclass returns a snap distance of 0 or less.
    return Math.max(1, getSnapDistance());
  }

  @Override
  public void mousePressed(MouseEvent me) {
    // The popup trigger is checked on both press and release because platforms differ in which
    // event carries it.
    if (me.isPopupTrigger()) {
      onContextMenu(me);
    } else {
      onMousePressed(me);
    }
  }

  @Override
  public void mouseReleased(MouseEvent me) {
    if (me.isPopupTrigger()) {
      onContextMenu(me);
    } else {
      onMouseReleased(me);
    }
  }

  /**
   * Clicks do nothing here; presses and releases have already reached the hooks.
   */
  @Override
  public void mouseClicked(MouseEvent me) {
  }

  @Override
  public void mouseMoved(MouseEvent e) {
    onMouseMoved(e);
  }

  @Override
  public DataObject findItemAt(Point p, ArrayList<DataObject> candidates) {
    DataObject item = findObjectsAt(p, candidates);
    // An object that may not be selected counts as no hit.
    return isSelectableItem(item) ? item : null;
  }

  @Override
  protected Collection<DataObject> findItemsIn(Rectangle r) {
    Collection<DataObject> items = getItemsIn(r);
    // Always a new, non-null list, empty when getItemsIn gives null.
    Collection<DataObject> selectable = new ArrayList<>();
    if (items != null) {
      for (DataObject item : items) {
        if (isSelectableItem(item)) {
          selectable.add(item);
        }
      }
    }
    return selectable;
  }

  /** The heap usage is reported after every 100th paint (the canvas divides by the interval: never 0). */
  @Override
  protected int getCleanupInterval() {
    return 100;
  }

  @Override
  public void accepts(FrameworkEvent event) {
    onFrameworkEvent(event);
  }

  // ---------------------------------------------------------------------------------------------
  // The state the subclass paints with

  /** The window that holds the canvas: the parent of its dialogs. */
  @Override
  public Window getOwnerWindow() {
    return frame;
  }

  /** The view that shows the canvas, with the state of its tools (its mode). */
  public ProjectView getFrame() {
    return projectView;
  }

  /** The size in screen pixels of the given number of pixels at the screen's scale (HiDPI). */
  public int scale(int pixels) {
    // The float overload gets the screen scale applied to the pixel count.
    return SwingUtils.scale((float) pixels);
  }

  /** The zoom of the canvas: screen pixels per data unit. */
  public double getZoom() {
    return getScale();
  }

  /** The point in data coordinates that the screen point shows. */
  public Point toDataPoint(int x, int y) {
    // Without a view transform, screen and data coordinates are taken as the same.
    return viewTransform != null ? viewTransform.toDataPoint(x, y) : new Point(x, y);
  }

  /** The visible part of the content, in data coordinates. */
  public Rectangle getViewRect() {
    // A copy, so callers cannot move the canvas's visible rectangle.
    return visibleRect != null ? new Rectangle(visibleRect) : getViewBounds();
  }

  /** Zooms so that the rectangle (data coordinates) fills the view. */
  public void zoomToRect(Rectangle r, boolean clearSelect) {
    zoomToRect(r, clearSelect, true);
  }

  /** Builds the content again (after its model changed) and repaints it. */
  public void rebuildView() {
    // Revalidated first, so the new content size is laid out before the redraw.
    revalidate();
    redrawAll();
  }

  /** Repaints the visible content. */
  public void invalidateView() {
    redrawAll();
  }

  /** Whether the view paints into an image to export. */
  public boolean isExporting() {
    return exporting;
  }

  public void setExporting(boolean exporting) {
    // Nothing here clears the flag; whoever sets it for an export resets it afterwards.
    this.exporting = exporting;
  }

  /** Starts drawing labels: the text height follows the current font. */
  public void beginTextRun() {
    FontMetrics metrics = getFontMetrics(getFont());
    // With no font metrics, 12 pixels at the screen's scale stand in.
    textHeight = metrics != null ? metrics.getHeight() : scale(12);
  }

  /** The height of a line of text of the current text run. */
  public int getTextHeight() {
    // Measured lazily on first use; afterwards it keeps the font of the last beginTextRun.
    if (textHeight <= 0) {
      beginTextRun();
    }
    return textHeight;
  }

  /** Draws the overlays that the subclass keeps over its content; none by default. */
  public void drawBufferTree(Graphics2D g) {
  }
}

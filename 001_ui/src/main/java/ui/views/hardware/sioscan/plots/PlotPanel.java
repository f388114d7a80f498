/*
 * Base of the scan plots: it maps samples into a plot area inside a margin and lets a mouse drag
 * zoom in. Subclasses supply readSamples and paintData; update reloads the samples and repaints,
 * and paintComponent also loads them on first paint if update has not run. The area shown is zoom,
 * or dataBounds while zoom is null, and toScreenX, toScreenY and toData all convert through that
 * same area, so anything drawn with them follows the zoom. Zoom history lives in two stacks of
 * areas: each zoom pushes the current area onto undoStack and clears redoStack.
 */
package ui.views.hardware.sioscan.plots;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import javax.swing.JPanel;

import ui.views.sioscan.SioScanPlotsView;

/**
 * The common part of the scan plots: the data range of the samples, the zoom (a rectangle dragged
 * with the mouse zooms in; undo and redo walk the zoom history) and the axes.
 */
abstract class PlotPanel extends JPanel implements ScanPlot {

  protected static final int MARGIN = 40;

  private final String key;
  protected List<double[]> samples;
  /** The data area that is shown; null shows all data. */
  private Rectangle2D.Double zoom;
  private final Deque<Rectangle2D.Double> undoStack = new ArrayDeque<Rectangle2D.Double>();
  private final Deque<Rectangle2D.Double> redoStack = new ArrayDeque<Rectangle2D.Double>();
  private SioScanPlotsView view;
  private java.awt.Point dragStart;
  private Rectangle dragRect;

  PlotPanel(String key) {
    this.key = key;
    setBackground(Color.WHITE);
    setInheritsPopupMenu(true);
    MouseAdapter mouse = new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent e) {
        dragStart = e.getPoint();
      }

      @Override
      public void mouseDragged(MouseEvent e) {
        if (dragStart != null) {
          dragRect = new Rectangle(Math.min(dragStart.x, e.getX()), Math.min(dragStart.y, e.getY()),
              Math.abs(e.getX() - dragStart.x), Math.abs(e.getY() - dragStart.y));
          repaint();
        }
      }

      @Override
      public void mouseReleased(MouseEvent e) {
        // A drag under 5 pixels in either direction, such as a plain click, does not zoom; the
        // drag state is cleared either way.
        if (dragRect != null && dragRect.width > 4 && dragRect.height > 4) {
          // toData converts through the area shown now, so each drag zooms further into the
          // current zoom.
          zoomTo(toData(dragRect));
        }
        dragStart = null;
        dragRect = null;
        repaint();
      }
    };
    addMouseListener(mouse);
    addMouseMotionListener(mouse);
  }

  @Override
  public String getKey() {
    return key;
  }

  @Override
  public void attach(SioScanPlotsView view) {
    this.view = view;
  }

  @Override
  public void detach(SioScanPlotsView view) {
    // Only the view this plot is attached to can detach it, so a late detach from an older view
    // keeps the newer one.
    if (this.view == view) {
      this.view = null;
    }
  }

  protected SioScanPlotsView getView() {
    return view;
  }

  /** The samples that the plot draws. */
  protected abstract List<double[]> readSamples();

  @Override
  public void update() {
    samples = readSamples();
    repaint();
  }

  // ---------------------------------------------------------------- zoom

  private void zoomTo(Rectangle2D.Double area) {
    // Unzoomed, the data bounds of this moment are pushed rather than null, so undoing back to the
    // full view leaves that fixed rectangle in zoom.
    undoStack.push(zoom != null ? zoom : dataBounds());
    redoStack.clear();
    zoom = area;
    repaint();
  }

  @Override
  public boolean canUndo() {
    return !undoStack.isEmpty();
  }

  @Override
  public boolean canRedo() {
    return !redoStack.isEmpty();
  }

  @Override
  public void undo() {
    if (canUndo()) {
      // Undo and redo mirror each other: the current area goes onto the other stack before the
      // popped one is shown.
      redoStack.push(zoom != null ? zoom : dataBounds());
      zoom = undoStack.pop();
      repaint();
    }
  }

  @Override
  public void redo() {
    if (canRedo()) {
      undoStack.push(zoom != null ? zoom : dataBounds());
      zoom = redoStack.pop();
      repaint();
    }
  }

  // ---------------------------------------------------------------- coordinates

  /** The range of the samples (x: horizontal offset, y: vertical offset). */
  protected Rectangle2D.Double dataBounds() {
    if (samples == null || samples.isEmpty()) {
      // With no samples a 2 by 2 box around the origin is used, so the coordinate maths still has
      // a non-zero range.
      return new Rectangle2D.Double(-1, -1, 2, 2);
    }
    double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
    for (double[] p : samples) {
      minX = Math.min(minX, p[0]);
      maxX = Math.max(maxX, p[0]);
      minY = Math.min(minY, yOf(p));
      maxY = Math.max(maxY, yOf(p));
    }
    // The width and height are at least 1e-9, so a single sample, or samples all on one line, do
    // not give a division by zero in the coordinate conversions.
    double w = Math.max(maxX - minX, 1e-9), h = Math.max(maxY - minY, 1e-9);
    return new Rectangle2D.Double(minX, minY, w, h);
  }

  /** The vertical coordinate that a sample is drawn at. */
  protected double yOf(double[] sample) {
    return sample[1];
  }

  protected Rectangle2D.Double visibleData() {
    return zoom != null ? zoom : dataBounds();
  }

  protected Rectangle plotArea() {
    // MARGIN is left at the left and bottom for the labels and half of it at the top and right: a
    // 400 by 300 panel gives the area (40, 20, 340, 240); the minimum of 1 covers a panel not yet
    // laid out.
    return new Rectangle(MARGIN, MARGIN / 2, Math.max(1, getWidth() - MARGIN - MARGIN / 2), Math.max(1, getHeight() - MARGIN - MARGIN / 2));
  }

  protected int toScreenX(double x) {
    Rectangle2D.Double d = visibleData();
    Rectangle a = plotArea();
    // Linear map of the visible range onto the area: with x shown from 0 to 10 and the area at 40
    // with width 340, x = 5 lands at 40 + 170 = 210.
    return a.x + (int) Math.round((x - d.x) / d.width * a.width);
  }

  protected int toScreenY(double y) {
    Rectangle2D.Double d = visibleData();
    Rectangle a = plotArea();
    // Screen y grows downwards, so the data y is measured up from the bottom of the area and
    // larger values sit higher.
    return a.y + a.height - (int) Math.round((y - d.y) / d.height * a.height);
  }

  private Rectangle2D.Double toData(Rectangle r) {
    Rectangle2D.Double d = visibleData();
    Rectangle a = plotArea();
    // Inverse of toScreenX and toScreenY; the rectangle's top edge r.y gives the larger data y,
    // y1.
    double x0 = d.x + (r.x - a.x) / (double) a.width * d.width;
    double x1 = d.x + (r.x + r.width - a.x) / (double) a.width * d.width;
    double y1 = d.y + (a.y + a.height - r.y) / (double) a.height * d.height;
    double y0 = d.y + (a.y + a.height - r.y - r.height) / (double) a.height * d.height;
    return new Rectangle2D.Double(x0, y0, x1 - x0, y1 - y0);
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    if (samples == null) {
      samples = readSamples();
    }
    Graphics2D g2 = (Graphics2D) g.create();
    Rectangle a = plotArea();
    // Data is clipped to the plot area so that points outside the zoom do not spill over the frame
    // and labels drawn after the clip is removed.
    g2.setClip(a);
    paintData(g2);
    g2.setClip(null);
    g2.setColor(Color.DARK_GRAY);
    g2.drawRect(a.x, a.y, a.width, a.height);
    Rectangle2D.Double d = visibleData();
    // The corners of the visible range are labelled with three significant digits: left and right
    // under the area, top and bottom at the left edge.
    g2.drawString(String.format("%.3g", d.x), a.x, a.y + a.height + 14);
    g2.drawString(String.format("%.3g", d.x + d.width), a.x + a.width - 30, a.y + a.height + 14);
    g2.drawString(String.format("%.3g", d.y + d.height), 2, a.y + 10);
    g2.drawString(String.format("%.3g", d.y), 2, a.y + a.height);
    if (samples.isEmpty()) {
      g2.drawString("No data", a.x + a.width / 2 - 20, a.y + a.height / 2);
    }
    if (dragRect != null) {
      g2.setColor(new Color(0, 0, 255, 60));
      g2.fill(dragRect);
    }
    g2.dispose();
  }

  /** Draws the samples in the plot area. */
  protected abstract void paintData(Graphics2D g);
}

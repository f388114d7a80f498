package ui.views.calibration.margins;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JViewport;

/**
 * A panel that shows margins as a chart in a scroll pane. Zooming scales the chart's preferred size
 * from the size that fits the viewport; a zoom of 1 fits.
 */
public abstract class ChartData extends JPanel {

  private static final double ZOOM_STEP = 1.25;
  private static final double MIN_ZOOM = 1.0;
  private static final double MAX_ZOOM = 16.0;

  /** The scale of the chart against the size that fits the viewport. */
  protected double zoom = MIN_ZOOM;

  protected ChartData() {
    super(new BorderLayout());
  }

  /** The zoom of the chart as the tab's zoom commands see it. */
  public ChartState getChartState() {
    return new ChartState(this);
  }

  public double getZoom() {
    return zoom;
  }

  public void zoomIn() {
    setZoom(zoom * ZOOM_STEP);
  }

  public void zoomOut() {
    setZoom(zoom / ZOOM_STEP);
  }

  public void zoomFit() {
    setZoom(MIN_ZOOM);
  }

  /** Sets the zoom, within its bounds, and lays out the chart again. */
  public void setZoom(double newZoom) {
    // The zoom is clamped to 1..16. A zoomOut at 1 stays at 1, and a zoomIn at 16 stays at 16.
    // Three zoomIns from 1 give 1.25^3 = 1.953125.
    zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, newZoom));
    // revalidate makes the enclosing scroll pane read the new preferred size.
    revalidate();
    repaint();
  }

  /** The size that fits the viewport the chart is shown in, scaled by the zoom. */
  @Override
  public Dimension getPreferredSize() {
    Dimension fit = getFitSize();
    // Example: an 800x600 viewport at zoom 1.25 gives 1000x750.
    return new Dimension((int) Math.round(fit.width * zoom), (int) Math.round(fit.height * zoom));
  }

  private Dimension getFitSize() {
    Container parent = getParent();
    if (parent instanceof JViewport) {
      Dimension extent = ((JViewport) parent).getExtentSize();
      // A viewport that is not yet laid out has a zero extent. Using it would size the chart to
      // nothing.
      if (extent.width > 0 && extent.height > 0) {
        return extent;
      }
    }
    Dimension size = super.getPreferredSize();
    // Without a usable viewport the chart is at least 400x300.
    return new Dimension(Math.max(size.width, 400), Math.max(size.height, 300));
  }
}

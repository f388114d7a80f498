package ui.views.hardware.sioscan.plots;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.List;
import java.util.TreeSet;

import ui.views.ProjectView;
import ui.views.sioscan.SioScanPlotsView;

/**
 * The heat map of an eye scan: each measured point (horizontal offset, vertical offset) is a cell
 * coloured by its bit error ratio on a logarithmic scale, blue for no errors to red for many.
 */
public class HeatMapPlot extends PlotPanel {

  public static final String KEY = "Heat map";

  private final ProjectView frame;
  private final SioScanPlotsView owner;

  public HeatMapPlot(ProjectView frame, SioScanPlotsView owner) {
    super(KEY);
    this.frame = frame;
    this.owner = owner;
    update();
  }

  public ProjectView getFrame() {
    return frame;
  }

  @Override
  protected List<double[]> readSamples() {
    return ScanSamples.of(owner.getScan(), KEY);
  }

  /** A colour from blue (ratio 1e-12 and below) to red (ratio 1). */
  static Color colorOf(double ratio) {
    // Clamps the ratio to the range 1e-12 to 1. For example, 1e-6 gives a log of -6 and a hue of
    // 0.33, which is green. A ratio of 0 or below takes -12, which is blue.
    double log = (ratio <= 0) ? -12 : Math.max(-12, Math.min(0, Math.log10(ratio)));
    float hue = (float) ((-log / 12.0) * 0.66);
    return Color.getHSBColor(hue, 0.9f, 0.95f);
  }

  @Override
  protected void paintData(Graphics2D g) {
    if (samples.isEmpty()) {
      return;
    }
    TreeSet<Double> xs = new TreeSet<Double>();
    TreeSet<Double> ys = new TreeSet<Double>();
    for (double[] p : samples) {
      xs.add(p[0]);
      ys.add(p[1]);
    }
    Rectangle2D.Double d = dataBounds();
    // Assumes evenly spaced points: 5 distinct x over a width of 40 give cells 10 wide. A single
    // column divides by 1 rather than 0.
    double cellW = d.width / Math.max(1, xs.size() - 1);
    double cellH = d.height / Math.max(1, ys.size() - 1);
    for (double[] p : samples) {
      int x0 = toScreenX(p[0] - cellW / 2);
      int x1 = toScreenX(p[0] + cellW / 2);
      // The screen y grows downward, so the upper edge comes from the larger data y; min and abs
      // put the corners in order.
      int y0 = toScreenY(p[1] + cellH / 2);
      int y1 = toScreenY(p[1] - cellH / 2);
      g.setColor(colorOf(p[2]));
      // A cell is at least 1 px, so a zoomed-out point still shows.
      g.fillRect(Math.min(x0, x1), Math.min(y0, y1), Math.max(1, Math.abs(x1 - x0)), Math.max(1, Math.abs(y1 - y0)));
    }
  }
}

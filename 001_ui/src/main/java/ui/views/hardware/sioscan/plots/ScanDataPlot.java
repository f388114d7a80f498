package ui.views.hardware.sioscan.plots;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import ui.data.labtools.sio.SioScan;

/**
 * A plot of one plot type of a scan other than the heat map: the measured value of each point
 * (on a logarithmic scale) over its horizontal offset, one line per vertical offset, as a bathtub
 * curve shows the error ratio across the unit interval.
 */
public class ScanDataPlot extends PlotPanel {

  private static final Color[] LINE_COLORS = {Color.BLUE, Color.RED, new Color(0, 140, 0), Color.MAGENTA, Color.ORANGE, Color.CYAN.darker()};

  private final SioScan scan;

  public ScanDataPlot(SioScan scan, String key) {
    super(key);
    this.scan = scan;
    update();
  }

  public SioScan getScan() {
    return scan;
  }

  @Override
  protected List<double[]> readSamples() {
    return ScanSamples.of(scan, getKey());
  }

  /** The value on the log scale; a ratio of 0 is put at 1e-12. */
  @Override
  protected double yOf(double[] sample) {
    return (sample[2] <= 0) ? -12 : Math.log10(sample[2]);
  }

  @Override
  protected void paintData(Graphics2D g) {
    if (samples.isEmpty()) {
      return;
    }
    List<double[]> sorted = new ArrayList<double[]>(samples);
    // Sorts by vertical offset, then by horizontal offset, so each line's points come together
    // from left to right.
    sorted.sort(Comparator.<double[]>comparingDouble(p -> p[1]).thenComparingDouble(p -> p[0]));
    g.setStroke(new BasicStroke(1.5f));
    int line = -1;
    Double currentRow = null;
    int lastX = 0, lastY = 0;
    for (double[] p : sorted) {
      int x = toScreenX(p[0]);
      int y = toScreenY(yOf(p));
      // p[1] is a primitive, so the boxed row is unboxed and compared by value. A new row starts
      // its own line without joining the last point of the one before.
      if (currentRow == null || currentRow != p[1]) {
        currentRow = p[1];
        line++;
        // The colours repeat after six lines.
        g.setColor(LINE_COLORS[line % LINE_COLORS.length]);
      } else {
        g.drawLine(lastX, lastY, x, y);
      }
      // Every point gets a 4 px dot, so a line of one point still shows.
      g.fillOval(x - 2, y - 2, 4, 4);
      lastX = x;
      lastY = y;
    }
  }
}

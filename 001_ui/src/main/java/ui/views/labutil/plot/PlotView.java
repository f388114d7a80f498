package ui.views.labutil.plot;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

/**
 * A plot of the values of the sensors of a system monitor over time: one line per sensor, the
 * newest samples at the right; each sensor keeps the last samples up to the history size.
 */
public class PlotView extends JPanel {

  private static final Color[] COLORS = {Color.BLUE, Color.RED, new Color(0, 140, 0), Color.MAGENTA, Color.ORANGE, Color.CYAN.darker()};

  /**
   * Sensors keep the order of their first sample, so each keeps its colour from one paint to the
   * next.
   */
  private final Map<String, List<Double>> series = new LinkedHashMap<String, List<Double>>();
  private int historySize = 200;

  public PlotView() {
    setBackground(Color.WHITE);
  }

  public void setHistorySize(int historySize) {
    // At least 2, so that the x step below never divides by zero.
    this.historySize = Math.max(2, historySize);
  }

  /** Adds a sample of the sensor and draws the plot again. */
  public void addSample(String sensor, double value) {
    List<Double> values = series.computeIfAbsent(sensor, k -> new ArrayList<Double>());
    values.add(value);
    // The oldest samples are dropped; after the history size is lowered, a sensor is cut down only
    // at its next sample.
    while (values.size() > historySize) {
      values.remove(0);
    }
    repaint();
  }

  public void clear() {
    series.clear();
    repaint();
  }

  public List<String> getSensors() {
    return new ArrayList<String>(series.keySet());
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    double min = Double.MAX_VALUE;
    double max = -Double.MAX_VALUE;
    for (List<Double> values : series.values()) {
      for (double v : values) {
        min = Math.min(min, v);
        max = Math.max(max, v);
      }
    }
    // No samples: min is still above max, and nothing is drawn.
    if (min > max) {
      return;
    }
    // A flat range is widened to 1 to avoid dividing by zero; such lines are drawn along the
    // bottom.
    if (max - min < 1e-9) {
      max = min + 1;
    }
    Graphics2D g2 = (Graphics2D) g;
    // A 5-pixel margin on each side.
    int w = getWidth() - 10;
    int h = getHeight() - 10;
    int line = 0;
    for (Map.Entry<String, List<Double>> entry : series.entrySet()) {
      List<Double> values = entry.getValue();
      // The colours repeat after six sensors.
      g2.setColor(COLORS[line++ % COLORS.length]);
      int previousX = -1;
      int previousY = -1;
      for (int i = 0; i < values.size(); i++) {
        // x follows the sample's place in the history, not the series length, so a short series
        // fills only the left part; with a history of 200 and w of 390, sample 199 lands at x 395.
        int x = 5 + (int) ((double) i / Math.max(1, historySize - 1) * w);
        // y is inverted: the minimum is drawn at the bottom (5 + h), the maximum at the top (5).
        int y = 5 + h - (int) ((values.get(i) - min) / (max - min) * h);
        if (previousX >= 0) {
          g2.drawLine(previousX, previousY, x, y);
        }
        previousX = x;
        previousY = y;
      }
      // line was already increased, so the first name is drawn at y 15, the next at 30.
      g2.drawString(entry.getKey(), 8, 15 * line);
    }
  }
}

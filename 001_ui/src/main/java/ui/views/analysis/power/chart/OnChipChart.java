package ui.views.analysis.power.chart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * The on-chip power chart of the power summary: a ring of the kinds of power, each in its color
 * and its share of the total, and beside it a legend of the kinds with their values and shares.
 * A kind with parts shows its parts, indented, under it in the legend.
 */
public class OnChipChart extends JPanel {

  private static final long serialVersionUID = 1L;
  /**
   * Diameter of the ring and the margin around and between its parts, in pixels.
   */
  private static final int RING = 120;
  private static final int GAP = 12;

  private final List<ChartItem> items;
  private final boolean useCelsius;
  private final String powerUnit;
  private final ActionListener listener;

  public OnChipChart(ArrayList<ChartItem> items, boolean useCelsius, String powerUnit, ActionListener listener) {
    this.items = items;
    this.useCelsius = useCelsius;
    this.powerUnit = powerUnit;
    this.listener = listener;
    setOpaque(true);
    setBackground(Color.WHITE);
  }

  public List<ChartItem> getItems() {
    return items;
  }

  public boolean isCelsius() {
    return useCelsius;
  }

  public String getPowerUnit() {
    return powerUnit;
  }

  public ActionListener getListener() {
    return listener;
  }

  private int legendRows() {
    int rows = 0;
    for (ChartItem item : items) {
      // Each kind takes one legend row, and one more for each of its parts.
      rows += 1 + item.getChildren().size();
    }
    return rows;
  }

  @Override
  public Dimension getPreferredSize() {
    int lineHeight = getFontMetrics(getFont()).getHeight();
    // Width is the ring, three gaps and 260 pixels for the legend text. Height is the taller of
    // the ring and the legend, plus a gap above and below. For example, 10 rows at a 15 pixel line
    // give 150 + 24 = 174.
    return new Dimension(RING + 3 * GAP + 260, Math.max(RING, legendRows() * lineHeight) + 2 * GAP);
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    // Works on a copy so the antialiasing hint does not reach other painting; the copy is disposed
    // at the end.
    Graphics2D g2 = (Graphics2D) g.create();
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    // the ring: each kind's share of the whole circle, from the top, clockwise
    float start = 90f;
    for (ChartItem item : items) {
      // A negative extent turns clockwise; a fraction of 0.25 gives -90 degrees.
      float extent = -360f * item.getFraction();
      // A kind without a color is drawn gray, here and in the legend.
      g2.setColor(item.getColor() != null ? item.getColor() : Color.GRAY);
      g2.fillArc(GAP, GAP, RING, RING, Math.round(start), Math.round(extent));
      start += extent;
    }
    // Covers the middle of the pie in the background color, which leaves a ring. The hole is half
    // the diameter, centred at RING / 4 = 30 pixels in.
    g2.setColor(getBackground());
    g2.fillOval(GAP + RING / 4, GAP + RING / 4, RING / 2, RING / 2);
    // the legend
    FontMetrics metrics = g2.getFontMetrics();
    int x = RING + 2 * GAP;
    // y is a text baseline, so the first row's top sits at GAP.
    int y = GAP + metrics.getAscent();
    for (ChartItem item : items) {
      y = paintLegendRow(g2, metrics, item, x, y);
      for (ChartItem child : item.getChildren()) {
        // Parts are indented by two gaps, 24 pixels, under their kind.
        y = paintLegendRow(g2, metrics, child, x + 2 * GAP, y);
      }
    }
    g2.dispose();
  }

  private int paintLegendRow(Graphics2D g2, FontMetrics metrics, ChartItem item, int x, int y) {
    // The color square is two pixels shorter than the ascent and stands on the baseline.
    int box = metrics.getAscent() - 2;
    g2.setColor(item.getColor() != null ? item.getColor() : Color.GRAY);
    g2.fillRect(x, y - box, box, box);
    g2.setColor(getForeground());
    // The percent sign is added here, after the item's percent text.
    String text = item.getName() + ": " + item.getValue() + " " + powerUnit + " (" + item.getPercentText() + "%)";
    g2.drawString(text, x + box + 4, y);
    // Returns the baseline of the next row.
    return y + metrics.getHeight();
  }
}

/*
 * Draws one column of a profile as bars, scaled against the largest value and colored by the owner
 * for the column. bars() reads the owner's row table on every call, and both getPreferredSize and
 * paintComponent go through it. The chart therefore follows the current rows without keeping any
 * of its own.
 */
package ui.analyzer.report.extensions.aie.profile.view.chart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import ui.profile.report.data.ProfileCell;
import ui.profile.report.data.ProfileColumn;
import ui.profile.report.view.ProfileReportPanel;
import ui.utils.swing.SwingUtils;

/**
 * The chart of one column of an AI Engine profile: a horizontal bar per function, as long as the
 * function's value in the column, in the column's color, with the function's name on the left and
 * the value at the end of the bar.
 */
public class ProfileChartPanel extends JPanel {

  private static final int BAR_HEIGHT = 16;
  private static final int GAP = 6;
  private static final int MARGIN = 10;

  private final ProfileReportPanel owner;
  private final String profileName;
  private final ProfileColumn column;

  public ProfileChartPanel(ProfileReportPanel owner, String profileName, ProfileColumn column) {
    this.owner = owner;
    this.profileName = profileName;
    this.column = column;
    setBackground(Color.WHITE);
    setToolTipText(column.getTooltip());
  }

  public ProfileColumn getColumn() {
    return column;
  }

  public String getProfileName() {
    return profileName;
  }

  /** The bars: the name of each function and its value in the column, in the table's order. */
  private List<Object[]> bars() {
    List<Object[]> bars = new ArrayList<Object[]>();
    // A row gives a bar only when it has a function name and a value of zero or more. A negative
    // int value, or no cell for this column, leaves the row out.
    for (ProfileCell[] row : owner.getRowTable().getRowData()) {
      String name = null;
      int value = -1;
      for (ProfileCell cell : row) {
        if (cell.getColumn() == ProfileColumn.FUNCTION_NAME_COL) {
          name = cell.getStringValue();
        } else if (cell.getColumn() == column) {
          value = cell.getIntValue();
        }
      }
      if (name != null && value >= 0) {
        bars.add(new Object[] { name, value });
      }
    }
    return bars;
  }

  @Override
  public Dimension getPreferredSize() {
    int count = bars().size();
    // The height keeps at least one bar slot, so an empty chart still has room for its "No data"
    // line. With 3 bars and a scale of 1, it is 2*10 + 3*(16+6) = 86 pixels.
    return new Dimension(SwingUtils.scale(400),
        SwingUtils.scale(2 * MARGIN + Math.max(1, count) * (BAR_HEIGHT + GAP)));
  }

  @Override
  protected void paintComponent(Graphics graphics) {
    super.paintComponent(graphics);
    Graphics2D g = (Graphics2D) graphics.create();
    try {
      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      List<Object[]> bars = bars();
      FontMetrics metrics = g.getFontMetrics();
      int margin = SwingUtils.scale(MARGIN);
      if (bars.isEmpty()) {
        g.setColor(Color.GRAY);
        g.drawString("No data", margin, margin + metrics.getAscent());
        return;
      }
      int labelWidth = 0;
      // max starts at 1, so the division below never divides by zero when every value is 0.
      int max = 1;
      for (Object[] bar : bars) {
        labelWidth = Math.max(labelWidth, metrics.stringWidth((String) bar[0]));
        max = Math.max(max, (Integer) bar[1]);
      }
      int barHeight = SwingUtils.scale(BAR_HEIGHT);
      int gap = SwingUtils.scale(GAP);
      int x0 = margin + labelWidth + gap;
      int valueRoom = metrics.stringWidth(String.valueOf(max)) + gap;
      // The bar area is what remains after the margin, the widest name, a gap, the right margin,
      // and room for the text of the largest value. It is kept at 1 or more when the panel is
      // narrow.
      int width = Math.max(1, getWidth() - x0 - margin - valueRoom);
      Color color = owner.getColor(column);
      int y = margin;
      for (Object[] bar : bars) {
        String name = (String) bar[0];
        int value = (Integer) bar[1];
        // With a width of 200, a max of 50 and a value of 20, the bar is round(20*200/50) = 80
        // pixels long. The largest value fills the whole width.
        int length = (int) Math.round((double) value * width / max);
        // Centers the text baseline on the bar: ascent minus descent is the visible height of the
        // text.
        int textY = y + (barHeight + metrics.getAscent() - metrics.getDescent()) / 2;
        g.setColor(getForeground());
        g.drawString(name, margin, textY);
        g.setColor(color != null ? color : Color.BLUE);
        g.fillRect(x0, y, length, barHeight);
        g.setColor(getForeground());
        g.drawString(String.valueOf(value), x0 + length + gap / 2, textY);
        y += barHeight + gap;
      }
    } finally {
      g.dispose();
    }
  }
}

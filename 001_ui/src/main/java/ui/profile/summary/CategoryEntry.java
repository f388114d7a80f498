/*
 * Holds one compute unit's name and utilization percent for a bar chart category. Its name serves
 * as both the category label and the lookup key, and a Highlight named after it lets the chart
 * style that unit's bar.
 */
package ui.profile.summary;

import com.jidesoft.chart.model.Highlight;

import java.awt.Color;

import ui.utils.swing.color.Colors;
import ui.views.ratio.UtilizationMath;

class CategoryEntry {

  private String m_name;
  double percent;

  private Highlight highlight;

  protected CategoryEntry(String name, double percent) {
    m_name = name;
    this.percent = percent;
    highlight = new Highlight(m_name);
  }

  /**
   * Every entry returns the same bar color, so the outline matches the fill.
   */
  public Color getColor() {
    return Colors.getBarColor();
  }

  public Color getOutlineColor() {
    return getColor();
  }

  public Highlight getHighlight() {
    return highlight;
  }

  /**
   * This display value is independent of the Math.round value the chart model uses for the bar's
   * position.
   */
  public int getPercentRounded() {
    return UtilizationMath.toDisplayInt(percent, false);
  }

  public String toString() {
    return m_name;
  }
}

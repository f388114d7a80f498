package ui.views.reports.charts.render;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import com.jidesoft.chart.Chart;
import com.jidesoft.chart.model.ChartModel;

/**
 * Renders the models of a report as components: a table model as a table sized to its rows, a
 * chart model as a chart of the set width (the height follows from the chart's points).
 */
public class ChartRenderer {

  private static final int ROW_HEIGHT = 20;

  private int chartWidth = 400;

  public void setChartWidth(int chartWidth) {
    // A width under 50 is raised to 50, so a zero or negative width never reaches the chart.
    this.chartWidth = Math.max(50, chartWidth);
  }

  public int getChartWidth() {
    return chartWidth;
  }

  /** A table of the model, as tall as its rows (and its header). */
  public Component render(TableModel model) {
    JTable table = new JTable(model);
    table.setFillsViewportHeight(true);
    JScrollPane pane = new JScrollPane(table);
    // Two extra rows leave room for the header; 10 rows give (10 + 2) * 20 = 240 pixels.
    int height = (model.getRowCount() + 2) * ROW_HEIGHT;
    pane.setPreferredSize(new Dimension(table.getPreferredSize().width, height));
    return pane;
  }

  /** A chart of the model, of the set width; a bar per point, the height grows with the points. */
  public Component render(ChartModel model) {
    Chart chart = new Chart();
    chart.addModel(model);
    // An empty model counts as one point, so the chart still gets a height.
    int points = Math.max(1, chart.pointCount());
    // 28 pixels a point plus 60, never under 120: 5 points give 200, one point gives 120.
    chart.setPreferredSize(new Dimension(chartWidth, Math.max(120, points * 28 + 60)));
    return chart;
  }
}

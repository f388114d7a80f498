package ui.views.calibration.margins;

/**
 * The zoom of one margins chart, for the zoom commands of the dashboard.
 */
public class ChartState implements MarginTableWrapper {

  private final ChartData chart;

  /**
   * The state holds the chart itself, so zoom commands act on the chart, not on a copy of its
   * zoom.
   */
  public ChartState(ChartData chart) {
    this.chart = chart;
  }

  public ChartData getChart() {
    return chart;
  }

  @Override
  public void zoomIn() {
    chart.zoomIn();
  }

  @Override
  public void zoomOut() {
    chart.zoomOut();
  }

  @Override
  public void zoomFit() {
    chart.zoomFit();
  }
}

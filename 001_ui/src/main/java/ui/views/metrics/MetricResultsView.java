package ui.views.metrics;

import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.results.ResultsView;

/**
 * The results of the metric reports of a floorplan: one tab for each report, named as the report command named it.
 */
public class MetricResultsView extends ResultsView {

  private static final long serialVersionUID = 1L;

  public MetricResultsView(FloorplanView parent) {
    // The view type is what sets this view apart; the rest comes from ResultsView.
    super(ViewType.METRIC_RESULTS, parent);
  }
}

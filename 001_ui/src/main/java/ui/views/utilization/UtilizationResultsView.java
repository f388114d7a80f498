package ui.views.utilization;

import ui.data.reports.ResultsHandle;
import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.results.ResultsView;

/**
 * The utilization results of a floorplan: one tab for each report_utilization result, named as
 * the report command named it, and the native results on display, which a report that replaces
 * them gives back afterwards.
 */
public class UtilizationResultsView extends ResultsView {

  private static final long serialVersionUID = 1L;

  private ResultsHandle currentResults;

  public UtilizationResultsView(FloorplanView parent) {
    super(ViewType.UTILIZATION_RESULTS, parent);
    // The view is fed only the results filed as "utilization"; each one becomes its own tab.
    listenForResults("utilization");
  }

  /** The native results on display, or null. */
  public ResultsHandle getCurrentResults() {
    return currentResults;
  }

  public void setCurrentResults(ResultsHandle results) {
    // Null is accepted and means no native results are on display.
    this.currentResults = results;
  }
}

package ui.views.timing;

import ui.data.timing.TimingPath;
import ui.data.timing.TimingResultType;
import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.results.ResultsView;

/**
 * The timing results of a floorplan: one tab for each timing report (report_timing_summary, report_timing), named as the report command named it.
 */
public class TimingResultsView extends ResultsView {

  private static final long serialVersionUID = 1L;

  public TimingResultsView(FloorplanView parent) {
    super(ViewType.TIMING_RESULTS, parent);
    for (TimingResultType type : TimingResultType.values()) {
      // Every result type but INVALID_RESULTS is listened for by its constant name.
      if (type != TimingResultType.INVALID_RESULTS) {
        listenForResults(type.name());
      }
    }
  }

  /**
   * Shows the timing path: it becomes the selection of the floorplan (which the reports of the
   * view follow), and the timing results come to the front.
   */
  public void showPath(TimingPath path) {
    if (path == null) {
      return;
    }
    // The view passes itself as the source of the selection.
    parent.getSelection().select(path, this);
    // Without a view manager only the selection changes, and nothing comes to the front.
    if (parent.getViewManager() != null) {
      parent.getViewManager().showView(ViewType.TIMING_RESULTS);
    }
  }
}

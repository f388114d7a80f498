package ui.views.incremental;

import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.results.ResultsView;

/**
 * The results of the incremental reuse reports of a floorplan: one tab for each report, named as the report command named it.
 */
public class IncrementalReuseResultsView extends ResultsView {

  private static final long serialVersionUID = 1L;

  public IncrementalReuseResultsView(FloorplanView parent) {
    // The view adds nothing to ResultsView but its view type.
    super(ViewType.INCREMENTAL_REUSE_RESULTS, parent);
  }
}

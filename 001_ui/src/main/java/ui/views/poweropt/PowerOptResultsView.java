package ui.views.poweropt;

import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.results.ResultsView;

/**
 * The results of the power optimization reports of a floorplan: one tab for each report, named as the report command named it.
 */
public class PowerOptResultsView extends ResultsView {

  private static final long serialVersionUID = 1L;

  public PowerOptResultsView(FloorplanView parent) {
    super(ViewType.POWER_OPT_RESULTS, parent);
    // Only results of the kind "power_opt" are listened for here; no other kind reaches this view.
    listenForResults("power_opt");
  }
}

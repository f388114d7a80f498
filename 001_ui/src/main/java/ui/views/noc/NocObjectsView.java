package ui.views.noc;

import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.results.ResultsView;

/**
 * The results of the reports of the network on chip objects of a floorplan (NoC masters, slaves,
 * paths): one tab for each report, named as the report command named it.
 */
public class NocObjectsView extends ResultsView {

  private static final long serialVersionUID = 1L;

  public NocObjectsView(FloorplanView parent) {
    // The view type is what sets this view apart; the rest comes from ResultsView.
    super(ViewType.NOC_OBJECTS, parent);
  }
}

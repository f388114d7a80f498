package ui.views.qor;

import ui.views.FloorplanView;
import ui.views.suggestions.QorSuggestionsResultsView;

/**
 * The QoR suggestions view of a floorplan: the results of the design's QoR suggestions reports,
 * one report shown at a time.
 */
public class QorSuggestionsView extends QorSuggestionsResultsView {

  private static final long serialVersionUID = 1L;

  public QorSuggestionsView(FloorplanView view) {
    // All of its behavior comes from QorSuggestionsResultsView, given this floorplan view.
    super(view);
  }
}

package ui.views.iogen;

import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.results.ResultsView;

/**
 * The results of the I/O port generation of a floorplan: one tab for each result, named as the command named it.
 */
public class IoGenResultsView extends ResultsView {

  private static final long serialVersionUID = 1L;

  public IoGenResultsView(FloorplanView parent) {
    super(ViewType.IO_GEN_RESULTS, parent);
    // Listens for "io" results once the superclass has set the view up.
    listenForResults("io");
  }
}

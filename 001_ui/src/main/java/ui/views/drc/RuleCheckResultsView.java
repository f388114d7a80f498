package ui.views.drc;

import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.violations.ViolationsPanel;

/**
 * The results view of a floorplan's rule checks: the DRC results, or the results of the
 * methodology checks.
 */
public class RuleCheckResultsView extends ViolationsPanel {

  private static final long serialVersionUID = 1L;

  /**
   * @param view the floorplan whose design was checked
   * @param drc  DRC results when set, methodology results otherwise
   */
  public RuleCheckResultsView(FloorplanView view, boolean drc) {
    super(drc ? ViewType.DRC_RESULTS : ViewType.METHODLOGY_RESULTS, view, drc);
  }
}

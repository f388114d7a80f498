package ui.views.drc;

import ui.data.drc.DrcRuleSet;
import ui.data.reports.ResultsHandle;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.violations.ViolationsPanel;

/**
 * The results view of a floorplan's rule checks: the DRC results, or the results of the
 * methodology checks. The view shows the violations of the last rule check of its kind that the
 * database announces for the floorplan, and comes to the front of its window then.
 */
public class RuleCheckResultsView extends ViolationsPanel {

  private static final long serialVersionUID = 1L;

  private final FloorplanView floorplan;
  /** The kind of rule checks that the view lists: drc or methodology. */
  private final String kind;
  /**
   * One listener instance is kept so that cleanup can remove the same reference it added.
   */
  private final FrameworkListener resultListener = this::onResultEvent;

  /**
   * @param view the floorplan whose design was checked
   * @param drc  DRC results when set, methodology results otherwise
   */
  public RuleCheckResultsView(FloorplanView view, boolean drc) {
    super(drc ? ViewType.DRC_RESULTS : ViewType.METHODLOGY_RESULTS, view, drc);
    this.floorplan = view;
    this.kind = drc ? "drc" : "methodology";
    // Listens only to reports made for this floorplan's id.
    ConfigRegistry.getInstance().addListener(ConfigEventType.REPORT_CREATED, view.getFloorplan().getId(), resultListener);
  }

  /** A report of the floorplan was made: the violations of a rule check of the view's kind are shown. */
  private void onResultEvent(ConfigNotification event) {
    // The event's first long is the handle of the report's results.
    ResultsHandle result = new ResultsHandle(event.getLong(0));
    // DRC and methodology views hear the same events. Each keeps only the results of its own kind.
    if (result.getType().equals(kind)) {
      setResults(new DrcRuleSet(result.getHandle()), result.getCommand());
      // the view comes to the front once the command that made the result is through
      javax.swing.SwingUtilities.invokeLater(() -> {
        // The floorplan may have no view manager any more by the time this runs.
        if (floorplan.getViewManager() != null) {
          floorplan.getViewManager().showView(getDescriptor());
        }
      });
    }
  }

  /** The view is empty (the layout does not show it) until a rule check's results arrive. */
  @Override
  public boolean isEmpty() {
    return getResults() == null;
  }

  @Override
  public void cleanup() {
    // The listener is removed before the panel's own cleanup.
    ConfigRegistry.getInstance().removeListener(resultListener);
    super.cleanup();
  }
}

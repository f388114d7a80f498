package ui.views.gadgetpane.power.view;

import ui.views.gadgetpane.ViewContext;
import ui.views.gadgetpane.ViewModel;
import ui.views.gadgetpane.ViewType;
import ui.views.power.summary.PowerSummaryView;

/**
 * The power gadget of the project summary and of the dashboards: the power summary of the run
 * that the project prefers (its on-chip power, the junction temperature and their margins).
 */
public class PowerGadgetView extends PowerSummaryView {

  /**
   * Takes the pane's view context; the power summary view does the building and picks the run to
   * show.
   */
  public PowerGadgetView(ViewType type, ViewContext context) {
    super(type, context);
  }

  /**
   * Takes a view model instead of a context and passes it unchanged to the power summary view.
   */
  public PowerGadgetView(ViewType type, ViewModel model) {
    super(type, model);
  }
}

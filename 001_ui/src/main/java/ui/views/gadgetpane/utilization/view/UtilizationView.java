package ui.views.gadgetpane.utilization.view;

import ui.views.gadgetpane.ViewContext;
import ui.views.gadgetpane.ViewModel;
import ui.views.gadgetpane.ViewType;
import ui.views.summary.utilization.panel.UtilizationGadget;

/**
 * The utilization gadget of the project summary and of the dashboards: the resources that the
 * project's runs use, as a graph or a table.
 */
public class UtilizationView extends UtilizationGadget {

  /**
   * Both constructors pass straight to the utilization gadget, from either a view context or a
   * view model.
   */
  public UtilizationView(ViewType type, ViewContext context) {
    super(type, context);
  }

  public UtilizationView(ViewType type, ViewModel model) {
    super(type, model);
  }
}

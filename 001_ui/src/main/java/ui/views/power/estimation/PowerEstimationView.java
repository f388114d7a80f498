package ui.views.power.estimation;

import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.results.ResultsView;

/**
 * The power estimation results of a floorplan: one tab for each report_power result, named as the report command named it.
 */
public class PowerEstimationView extends ResultsView {

  private static final long serialVersionUID = 1L;

  public PowerEstimationView(FloorplanView parent) {
    super(ViewType.POWER_ESTIMATION, parent);
    // Two result kinds are listened for, so switching activity results get tabs beside the power
    // ones.
    listenForResults("power", "switching_activity");
  }
}

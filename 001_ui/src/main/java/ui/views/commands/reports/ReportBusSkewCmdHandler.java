package ui.views.commands.reports;

import ui.frmwork.CommandId;
import ui.views.FloorplanView;
import ui.views.commands.base.DesignReportAction;

/**
 * Reports the skew of the buses that bus skew constraints set, in a results window.
 */
public class ReportBusSkewCmdHandler extends DesignReportAction {

  /**
   * getOptions is not overridden, so the bus skew report runs with the base action's options,
   * unlike the summary and the histogram.
   */
  public ReportBusSkewCmdHandler(FloorplanView view) {
    super(view, "report_bus_skew", "bus_skew");
  }

  @Override
  protected CommandId getReportId() {
    return CommandId.REPORT_BUS_SKEW;
  }

  @Override
  protected String getDescription() {
    return "Report the bus skew constraints of the design.";
  }

  @Override
  protected String getCommandName() {
    return "ReportBusSkew";
  }
}

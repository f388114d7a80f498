package ui.views.commands.reports;

import ui.frmwork.CommandId;
import ui.views.FloorplanView;
import ui.views.commands.base.DesignReportAction;

/**
 * Reports the pulse width checks of the design's clock pins in a results window.
 */
public class ReportPulseWidthCmdHandler extends DesignReportAction {

  /**
   * No options of its own: the pulse width checks are reported with whatever the base action
   * passes.
   */
  public ReportPulseWidthCmdHandler(FloorplanView view) {
    super(view, "report_pulse_width", "pulse_width");
  }

  @Override
  protected CommandId getReportId() {
    return CommandId.REPORT_PULSE_WIDTH;
  }

  @Override
  protected String getDescription() {
    return "Report the pulse widths of the clocks of the design.";
  }

  @Override
  protected String getCommandName() {
    return "ReportPulseWidth";
  }
}

/*
 * Feeds report_timing_summary into the shared design report flow, adding options of its own to the
 * command.
 */
package ui.views.commands.reports;

import ui.frmwork.CommandId;
import ui.views.FloorplanView;
import ui.views.commands.base.DesignReportAction;

/**
 * Reports the timing summary of the design in a results window.
 */
public class ReportTimingSummaryCmdHandler extends DesignReportAction {

  public ReportTimingSummaryCmdHandler(FloorplanView view) {
    super(view, "report_timing_summary", "timing_summary");
  }

  @Override
  protected String getOptions() {
    // min_max asks for both minimum and maximum delay checks, that is hold and setup, and
    // -max_paths 10 caps the number of paths reported.
    return "-delay_type min_max -max_paths 10";
  }

  @Override
  protected CommandId getReportId() {
    return CommandId.REPORT_TIMING_SUMMARY;
  }

  @Override
  protected String getDescription() {
    return "Report the clocks, the checks of the timing constraints and the inter-clock paths.";
  }

  @Override
  protected String getCommandName() {
    return "ReportTimingSummary";
  }
}

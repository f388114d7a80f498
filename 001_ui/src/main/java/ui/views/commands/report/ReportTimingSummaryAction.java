package ui.views.commands.report;

import ui.frmwork.CommandId;
import ui.views.ProjectView;
import ui.views.commands.base.DesignReportAction;
import ui.views.workspace.DesignStage;

/**
 * Reports the timing summary of the open synthesized or implemented design in a results window.
 */
public class ReportTimingSummaryAction extends DesignReportAction {

  public ReportTimingSummaryAction(ProjectView view) {
    super(view, "report_timing_summary", "timing");
  }

  @Override
  protected String getOptions() {
    // min_max reports both the minimum and the maximum delay checks.
    return "-delay_type min_max -max_paths 10";
  }

  /** The timing summary is reported on a synthesized or implemented design, which must be open first. */
  @Override
  public boolean requiresDesignFor(DesignStage stage) {
    // The same rule as OpenReportAction: the design must be loaded first only in the netlist
    // planning and results analysis stages.
    return (stage == DesignStage.NETLIST_PLANNING || stage == DesignStage.RESULTS_ANALYSIS) && !isDesignLoaded();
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

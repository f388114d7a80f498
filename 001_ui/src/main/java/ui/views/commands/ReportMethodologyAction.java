package ui.views.commands;

import ui.frmwork.CommandId;
import ui.views.ProjectView;
import ui.views.commands.base.DesignReportAction;

/**
 * Runs the methodology checks on the open design and shows the violations in a results window.
 */
public class ReportMethodologyAction extends DesignReportAction {

  public ReportMethodologyAction(ProjectView view) {
    // There is no getOptions override, so the report takes DesignReportAction's default options.
    super(view, "report_methodology", "ultrafast_methodology");
  }

  @Override
  protected CommandId getReportId() {
    return CommandId.REPORT_METHODOLOGY;
  }

  @Override
  protected String getDescription() {
    return "Report the methodology checks that the design breaks.";
  }

  @Override
  protected String getCommandName() {
    return "ReportMethodology";
  }
}

package ui.views.commands;

import ui.frmwork.CommandId;
import ui.views.ProjectView;
import ui.views.commands.base.DesignReportAction;

/**
 * Runs the design rule checks on the open design and shows the violations in a results window.
 */
public class ReportDrcAction extends DesignReportAction {

  public ReportDrcAction(ProjectView view) {
    // There is no getOptions override, so the report takes DesignReportAction's default options.
    super(view, "report_drc", "drc");
  }

  @Override
  protected CommandId getReportId() {
    return CommandId.REPORT_DRC;
  }

  @Override
  protected String getDescription() {
    return "Report the design rule checks that the design breaks.";
  }

  @Override
  protected String getCommandName() {
    return "ReportDrc";
  }
}

package ui.views.commands.report;

import ui.frmwork.CommandId;
import ui.views.ProjectView;
import ui.views.commands.base.DesignReportAction;

/**
 * Reports the clock domain crossings of the open design in a results window.
 */
public class ReportCdcAction extends DesignReportAction {

  public ReportCdcAction(ProjectView view) {
    super(view, "report_cdc", "cdc");
  }

  /**
   * Ties the action to the REPORT_CDC command id, under which the report is registered.
   */
  @Override
  protected CommandId getReportId() {
    return CommandId.REPORT_CDC;
  }

  @Override
  protected String getDescription() {
    return "Report the clock domain crossings of the design.";
  }

  @Override
  protected String getCommandName() {
    return "ReportCdc";
  }
}

package ui.views.commands.report;

import ui.views.ProjectView;
import ui.views.commands.base.DesignReportAction;

/**
 * Reports the clock domain crossings of the open design in a results window.
 */
public class ReportCdcAction extends DesignReportAction {

  public ReportCdcAction(ProjectView view) {
    super(view, "report_cdc", "cdc");
  }

  @Override
  protected String getCommandName() {
    return "ReportCdc";
  }
}

package ui.views.commands;

import ui.views.ProjectView;
import ui.views.commands.base.DesignReportAction;

/**
 * Runs the design rule checks on the open design and shows the violations in a results window.
 */
public class ReportDrcAction extends DesignReportAction {

  public ReportDrcAction(ProjectView view) {
    super(view, "report_drc", "drc");
  }

  @Override
  protected String getCommandName() {
    return "ReportDrc";
  }
}

package ui.views.commands;

import ui.views.ProjectView;
import ui.views.commands.base.DesignReportAction;

/**
 * Runs the methodology checks on the open design and shows the violations in a results window.
 */
public class ReportMethodologyAction extends DesignReportAction {

  public ReportMethodologyAction(ProjectView view) {
    super(view, "report_methodology", "ultrafast_methodology");
  }

  @Override
  protected String getCommandName() {
    return "ReportMethodology";
  }
}

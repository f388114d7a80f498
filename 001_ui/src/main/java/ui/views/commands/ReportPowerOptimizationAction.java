/*
 * Supplies only the report's strings, id and description; DesignReportAction takes them from the
 * constructor and the overrides and carries out the report.
 */
package ui.views.commands;

import ui.frmwork.CommandId;
import ui.views.ProjectView;
import ui.views.commands.base.DesignReportAction;

/**
 * Reports the power optimizations done on the open design in a results window.
 */
public class ReportPowerOptimizationAction extends DesignReportAction {

  public ReportPowerOptimizationAction(ProjectView view) {
    // report_power_opt is the Tcl report command; power_opt is the second key that the base class
    // receives.
    super(view, "report_power_opt", "power_opt");
  }

  @Override
  protected CommandId getReportId() {
    return CommandId.REPORT_POWER_OPTIMIZATION;
  }

  @Override
  protected String getDescription() {
    return "Report the cells that power optimization changed.";
  }

  @Override
  protected String getCommandName() {
    return "ReportPowerOptimization";
  }
}

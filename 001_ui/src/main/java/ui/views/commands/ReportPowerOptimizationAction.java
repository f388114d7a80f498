package ui.views.commands;

import ui.views.ProjectView;
import ui.views.commands.base.DesignReportAction;

/**
 * Reports the power optimizations done on the open design in a results window.
 */
public class ReportPowerOptimizationAction extends DesignReportAction {

  public ReportPowerOptimizationAction(ProjectView view) {
    super(view, "report_power_opt", "power_opt");
  }

  @Override
  protected String getCommandName() {
    return "ReportPowerOptimization";
  }
}

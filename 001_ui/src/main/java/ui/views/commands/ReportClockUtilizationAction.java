/*
 * Enabled only while the view has a floorplan view with an open design and no task is busy; each
 * run builds a new clock utilization report dialog for that floorplan view.
 */
package ui.views.commands;

import ui.clockreport.ClockUtilizationReportDialog;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Opens the dialog that reports the clock utilization of the open design.
 */
public class ReportClockUtilizationAction extends ViewAction {

  public ReportClockUtilizationAction(ProjectView view) {
    super(view);
  }

  @Override
  public boolean isEnabledCheck() {
    return floorplanView != null && floorplanView.getDesign() != null && !isBusy();
  }

  @Override
  protected void run() {
    new ClockUtilizationReportDialog(floorplanView).showDialog();
  }

  @Override
  protected String getCommandName() {
    return "ReportClockUtilization";
  }
}

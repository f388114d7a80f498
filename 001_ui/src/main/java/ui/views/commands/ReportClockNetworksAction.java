/*
 * Enabled only while a floorplan view with an open design exists and nothing is busy; each run
 * then opens a new clock networks report dialog.
 */
package ui.views.commands;

import ui.clockreport.ClockNetworksReportDialog;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Opens the dialog that reports the clock networks of the open design.
 */
public class ReportClockNetworksAction extends ViewAction {

  public ReportClockNetworksAction(ProjectView view) {
    super(view);
  }

  @Override
  public boolean isEnabledCheck() {
    return floorplanView != null && floorplanView.getDesign() != null && !isBusy();
  }

  @Override
  protected void run() {
    // Depends on the enabled check above, since floorplanView is not tested again here.
    new ClockNetworksReportDialog(floorplanView).showDialog();
  }

  @Override
  protected String getCommandName() {
    return "ReportClockNetworks";
  }
}

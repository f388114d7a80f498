/*
 * The floorplan-view command form of the clock networks report: it is enabled while its floorplan
 * view holds a design and nothing is busy, and each run opens a new report dialog.
 */
package ui.views.commands;

import ui.clockreport.ClockNetworksReportDialog;
import ui.views.FloorplanView;

/**
 * Opens the dialog that reports the clock networks of the design.
 */
public class ReportClockNetworksCmdHandler extends AbstractViewCommand {

  public ReportClockNetworksCmdHandler(FloorplanView view) {
    super(view);
  }

  @Override
  public boolean isEnabledCheck() {
    return floorplanView != null && floorplanView.getDesign() != null && !isBusy();
  }

  @Override
  protected void run() {
    new ClockNetworksReportDialog(floorplanView).showDialog();
  }

  @Override
  protected String getCommandName() {
    return "ReportClockNetworks";
  }
}

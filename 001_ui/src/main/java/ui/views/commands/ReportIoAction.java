/*
 * Enabled while a floorplan view holds an open design and nothing is busy; each run opens a new
 * I/O report dialog on it.
 */
package ui.views.commands;

import ui.reports.io.IoReportDialog;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Opens the dialog that reports the I/O of the open design.
 */
public class ReportIoAction extends ViewAction {

  public ReportIoAction(ProjectView view) {
    super(view);
  }

  @Override
  public boolean isEnabledCheck() {
    return floorplanView != null && floorplanView.getDesign() != null && !isBusy();
  }

  @Override
  protected void run() {
    new IoReportDialog(floorplanView).showDialog();
  }

  @Override
  protected String getCommandName() {
    return "ReportIo";
  }
}

/*
 * Uses the same enable test as the clock interaction handler and, when run, opens a new datasheet
 * dialog on the floorplan view.
 */
package ui.views.commands.reports;

import ui.boards.reports.DatasheetDialog;
import ui.views.FloorplanView;
import ui.views.commands.AbstractViewCommand;

/**
 * Opens the dialog that reports the timing datasheet of the design.
 */
public class ReportDatasheetCmdHandler extends AbstractViewCommand {

  public ReportDatasheetCmdHandler(FloorplanView view) {
    super(view);
  }

  @Override
  public boolean isEnabledCheck() {
    // Short-circuit order keeps getDesign off a null view, and a busy state disables the command.
    return floorplanView != null && floorplanView.getDesign() != null && !isBusy();
  }

  @Override
  protected void run() {
    new DatasheetDialog(floorplanView).showDialog();
  }

  @Override
  protected String getCommandName() {
    return "ReportDatasheet";
  }
}

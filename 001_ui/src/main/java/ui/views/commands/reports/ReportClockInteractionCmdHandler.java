/*
 * Opens a new clock interaction dialog on the floorplan view. The command is enabled only when a
 * design is loaded and nothing is busy.
 */
package ui.views.commands.reports;

import ui.boards.reports.ClockInteractionDialog;
import ui.views.FloorplanView;
import ui.views.commands.AbstractViewCommand;

/**
 * Opens the dialog that reports the interaction between the clocks of the design.
 */
public class ReportClockInteractionCmdHandler extends AbstractViewCommand {

  public ReportClockInteractionCmdHandler(FloorplanView view) {
    super(view);
  }

  @Override
  public boolean isEnabledCheck() {
    // The null check on the view comes first, so getDesign is never called on a missing view.
    return floorplanView != null && floorplanView.getDesign() != null && !isBusy();
  }

  @Override
  protected void run() {
    new ClockInteractionDialog(floorplanView).showDialog();
  }

  @Override
  protected String getCommandName() {
    return "ReportClockInteraction";
  }
}

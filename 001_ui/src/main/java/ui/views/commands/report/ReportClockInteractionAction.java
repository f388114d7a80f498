package ui.views.commands.report;

import ui.boards.reports.ClockInteractionDialog;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Opens the dialog that reports the interaction between the clocks of the open design.
 */
public class ReportClockInteractionAction extends ViewAction {

  public ReportClockInteractionAction(ProjectView view) {
    super(view);
  }

  @Override
  public boolean isEnabledCheck() {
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

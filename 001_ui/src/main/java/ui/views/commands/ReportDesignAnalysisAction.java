/*
 * Enabled while a floorplan view with an open design exists and the view is not busy; run opens a
 * new design analysis dialog and counts on that check having held.
 */
package ui.views.commands;

import ui.designanalysis.DesignAnalysisDialog;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Opens the dialog that reports the design analysis of the open design.
 */
public class ReportDesignAnalysisAction extends ViewAction {

  public ReportDesignAnalysisAction(ProjectView view) {
    super(view);
  }

  @Override
  public boolean isEnabledCheck() {
    return floorplanView != null && floorplanView.getDesign() != null && !isBusy();
  }

  @Override
  protected void run() {
    new DesignAnalysisDialog(floorplanView).showDialog();
  }

  @Override
  protected String getCommandName() {
    return "ReportDesignAnalysis";
  }
}

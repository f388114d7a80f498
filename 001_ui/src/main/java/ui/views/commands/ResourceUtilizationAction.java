/*
 * Opens a resource-utilization report dialog over the floorplan view's open design, and logs runs
 * under the name ReportUtilization.
 */
package ui.views.commands;

import ui.reportutil.ReportUtilizationDialog;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Opens the dialog that reports the resource utilization of the open design.
 */
public class ResourceUtilizationAction extends ViewAction {

  public ResourceUtilizationAction(ProjectView view) {
    super(view);
  }

  @Override
  public boolean isEnabledCheck() {
    // Enabled only while the floorplan view exists, has a design open and the project is not busy.
    return floorplanView != null && floorplanView.getDesign() != null && !isBusy();
  }

  @Override
  protected void run() {
    new ReportUtilizationDialog(floorplanView).showDialog();
  }

  @Override
  protected String getCommandName() {
    return "ReportUtilization";
  }
}

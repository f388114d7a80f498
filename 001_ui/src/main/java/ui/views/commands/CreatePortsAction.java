/*
 * A view action that opens the port creation dialog, built on the project view's floorplan view.
 */
package ui.views.commands;

import ui.createport.CreatePortDialog;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Opens the dialog that creates ports in the open design.
 */
public class CreatePortsAction extends ViewAction {

  public CreatePortsAction(ProjectView view) {
    super(view);
  }

  @Override
  public boolean isEnabledCheck() {
    // No floorplan view, no design in it, or a busy task disables it.
    return floorplanView != null && floorplanView.getDesign() != null && !isBusy();
  }

  @Override
  protected void run() {
    new CreatePortDialog(floorplanView).showDialog();
  }

  @Override
  protected String getCommandName() {
    return "CreatePorts";
  }
}

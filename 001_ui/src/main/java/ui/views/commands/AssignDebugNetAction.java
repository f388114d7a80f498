/*
 * Opens the debug-net dialog for this project view, enabled only while a floorplan view holds a
 * design and the tool is not busy.
 */
package ui.views.commands;

import ui.chipscope.debugnets.AssignDebugNetDialog;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Opens the dialog that assigns the selected nets to debug cores.
 */
public class AssignDebugNetAction extends ViewAction {

  public AssignDebugNetAction(ProjectView view) {
    super(view);
  }

  @Override
  public boolean isEnabledCheck() {
    // The floorplan view is checked first so that getDesign is never called on null; a missing
    // design or a busy tool disables the command.
    return floorplanView != null && floorplanView.getDesign() != null && !isBusy();
  }

  @Override
  protected void run() {
    new AssignDebugNetDialog(view).showDialog();
  }

  @Override
  protected String getCommandName() {
    return "AssignDebugNet";
  }
}

package ui.views.commands;

import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Lets the tool order the project's sources again: the project's source management mode is set
 * to All, so the hierarchy and the compile order are updated automatically.
 */
public class AutoFileOrderAction extends ViewAction {

  public AutoFileOrderAction(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    // Not offered for netlist-only projects or while the tool is busy.
    return isProjectOpen() && !isBusy() && !isNetlistOnly();
  }

  @Override
  protected void run() {
    if (view.checkReadOnlyProject()) {
      runTclCommand("set_property source_mgmt_mode All [current_project]");
    }
  }

  @Override
  protected String getCommandName() {
    return "AutoFileOrder";
  }
}

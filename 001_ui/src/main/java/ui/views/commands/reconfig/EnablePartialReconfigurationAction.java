/*
 * Converts the open project to a partial reconfiguration project by setting PR_FLOW on the current
 * project, once the user accepts a warning.
 */
package ui.views.commands.reconfig;

import javax.swing.JOptionPane;

import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Turns the project into a partial reconfiguration project, after the user confirms: this cannot
 * be undone.
 */
public class EnablePartialReconfigurationAction extends ViewAction {

  public EnablePartialReconfigurationAction(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    // Read-only projects keep the command disabled, and run checks read-only again before changing
    // anything.
    return isProjectOpen() && !isBusy() && !project.isReadOnly();
  }

  @Override
  protected void run() {
    int answer = CustomOptionPane.showTypedDialog(view.getFrame(),
        "The project will be converted to a partial reconfiguration project. This cannot be undone. Continue?",
        "Enable Partial Reconfiguration", JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
    // Only OK goes on, and the read-only check comes after the dialog; any other answer leaves the
    // project unchanged.
    if (answer == JOptionPane.OK_OPTION && view.checkReadOnlyProject()) {
      runTclCommand("set_property PR_FLOW 1 [current_project]");
    }
  }

  @Override
  protected String getCommandName() {
    return "EnablePartialReconfiguration";
  }
}

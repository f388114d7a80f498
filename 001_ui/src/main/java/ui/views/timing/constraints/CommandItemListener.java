/*
 * Finds the command's handler through the project view on each click, not once when built, and
 * then has the panel recompute its action states after the command ran.
 */
package ui.views.timing.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.views.ProjectView;

/**
 * Runs the command of a "create constraint" menu item, when the view offers it now.
 */
class CommandItemListener implements ActionListener {

  final TimingConstraintsPanel panel;
  final ProjectView projectView;
  final CommandId commandId;

  CommandItemListener(TimingConstraintsPanel panel, ProjectView projectView, CommandId commandId) {
    this.panel = panel;
    this.projectView = projectView;
    this.commandId = commandId;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    ActionHandler handler = projectView.getAction(commandId);
    // A missing or disabled handler makes the click do nothing, and the panel's action states stay
    // as they were.
    if (handler != null && handler.isEnabled()) {
      handler.execute();
      panel.updateActionStates();
    }
  }
}

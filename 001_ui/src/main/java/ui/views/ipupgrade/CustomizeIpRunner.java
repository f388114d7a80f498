package ui.views.ipupgrade;

import java.awt.Component;

import ui.TclConsole;
import ui.boards.widgets.TaskRunner;
import ui.frmwork.Task;

/**
 * Runs the customization of a new IP (the IP flow) for the Customize IP command: a cancel tells
 * the user that the customization is being cancelled.
 */
class CustomizeIpRunner extends TaskRunner {

  final CustomizeCoreAction action;

  CustomizeIpRunner(CustomizeCoreAction action, Component owner, Task task) {
    super(owner, task);
    this.action = action;
  }

  @Override
  public void onCancel() {
    // This override only changes the progress message; nothing here stops the task.
    TclConsole.getCurrentProgress().setMessage("Cancelling please wait...");
  }
}

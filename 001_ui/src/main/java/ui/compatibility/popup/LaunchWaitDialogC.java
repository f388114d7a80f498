/*
 * Wait dialog that DialogLauncher uses for a normal re-customize launch; cancelling only sets the
 * console progress message and leaves the base onCancel uncalled.
 */
package ui.compatibility.popup;

import java.awt.Component;

import ui.TclConsole;
import ui.boards.widgets.TaskRunner;
import ui.frmwork.Task;

/**
 * Task runner that reports a cancelling message when cancelled.
 */

class LaunchWaitDialogC extends TaskRunner {

  final DialogLauncher launcher;

  LaunchWaitDialogC(DialogLauncher launcher, Component owner, Task task) {
    super(owner, task);
    this.launcher = launcher;
  }

  @Override
  public void onCancel() {
    TclConsole.getCurrentProgress().setMessage("Cancelling please wait...");
  }
}

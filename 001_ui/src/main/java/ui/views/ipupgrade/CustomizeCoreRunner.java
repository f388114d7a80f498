/*
 * Runs a customization task, but its cancel does not stop the task here; it only sets the Tcl
 * console's current progress message asking the user to wait.
 */
package ui.views.ipupgrade;

import java.awt.Component;

import ui.TclConsole;
import ui.boards.widgets.TaskRunner;
import ui.frmwork.Task;

/**
 * Task runner whose cancel only shows a waiting message.
 *
 */
class CustomizeCoreRunner extends TaskRunner {
    final CustomizeCoreAction action;

    CustomizeCoreRunner(CustomizeCoreAction customizeCoreAction, Component owner, Task task) {
        super(owner, task);
        this.action = customizeCoreAction;
    }
    
    @Override
    public void onCancel() {
        TclConsole.getCurrentProgress().setMessage("Cancelling please wait...");
    }
}

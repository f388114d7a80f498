/*
 * Runnable handed to ExitPrompt; it starts the hardware export task in a TaskRunner parented to
 * the owning project's dialog parent.
 */
package ui.project.dialogs;

import ui.boards.widgets.TaskRunner;
import ui.frmwork.Task;

class HardwareExportLauncher implements Runnable {

	final HardwareExportDialog2 owner;
	final Task task;

	HardwareExportLauncher (HardwareExportDialog2 owner, Task task) {
		this.owner = owner;
		this.task = task;
	}

    @Override
    public void run () {

        new TaskRunner(owner.project.getDialogParent(), task).startTask();
    }
}

/*
 * When run, starts the export task in a TaskRunner tied to the project frame. HardwareExportDialog
 * hands this runnable to ExitPrompt.runTask.
 */
package ui.project.dialogs;

import ui.boards.widgets.TaskRunner;
import ui.frmwork.Task;

class ExportRunnable implements Runnable {

    final Task exportTask;
    final HardwareExportDialog owner;


    ExportRunnable(HardwareExportDialog owner, Task exportTask) {
        this.owner = owner;
        this.exportTask = exportTask;
    }

    @Override
    public void run() {
        TaskRunner tr = new TaskRunner(owner.project.getFrame(), exportTask);
        tr.startTask();
    }
}

/*
 * Runs an export task frame through a TaskRunner, which reports progress on the application status
 * bar, each time run is called.
 */
package ui.export.wizard;

import ui.boards.widgets.TaskRunner;
import ui.frmwork.Task;
import ui.utils.UiActions;

class ExportRunner implements Runnable
{
    final PlatformWizardHost wizard;
    final Task frame;
    
    ExportRunner(PlatformWizardHost wizard, Task frame)
    {
        this.wizard = wizard;
        this.frame = frame;
    }

    @Override
    public void run()
    {
        final TaskRunner runner = new TaskRunner(UiActions.getStatusBar(), frame);
        runner.execute();
    }
}

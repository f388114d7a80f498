/*
 * Non-cancellable background task that imports the owner's project sources through
 * DesignActions.importSourcesFromProject. Once progress reports DONE, it runs the owner's optional
 * onDone callback.
 */
package ui.views.commands;

import ui.actions.DesignActions;
import ui.data.common.TaskStatus;
import ui.frmwork.BackgroundTask;

class ImportSourcesTask extends BackgroundTask
{
    final ImportSourcesAction owner; 

    ImportSourcesTask(ImportSourcesAction owner)
    {
        this.owner = owner;
    }

    @Override
    public String getTitle()
    {
        return "Importing Sources";
    }

    @Override
    public String getProgressText()
    {
        return "Importing sources...";
    }

    @Override
    public boolean isCancellable()
    {
        return false;
    }

    @Override
    public void doWork()
    {
        DesignActions.importSourcesFromProject(owner.project, false, true);
    }

    @Override
    public void onProgress(int progress)
    {
        super.onProgress(progress);
        // The callback runs after the base class has handled the progress value, and it is skipped
        // when the action was built without one.
        if (progress == TaskStatus.DONE && owner.onDone != null)
            owner.onDone.run();
    }
}

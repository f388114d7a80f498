package ui.views.commands;

import ui.boards.widgets.TaskRunner;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * <p/>
 * Imports the non-local sources of the project in a background task and
 * optionally runs a callback once the import is done.
 * <p/>
 */
public class ImportSourcesAction extends ViewAction
{
    /**
     * Optional callback that ImportSourcesTask runs once progress reports DONE. When it is null,
     * nothing runs.
     */
    Runnable onDone;

    public ImportSourcesAction(ProjectView view)
    {
        super(view);
    }

    public ImportSourcesAction(ProjectView view, Runnable onDone)
    {
        super(view);
        this.onDone = onDone;
    }

    @Override
    public String getActionName()
    {
        // The fully qualified class name serves as the action name.
        return this.getClass().getName();
    }

    /**
     * Determines if this action is available
     */
    @Override
    public boolean isAvailable()
    {
        return !isRestrictedMode();
    }

    /**
     * Return true to enable this action, false to disable it.
     */
    @Override
    public boolean isEnabledState()
    {
        return hasNonLocalSources();
    }

    /**
     * Starts a background task that imports the outstanding sources.
     */
    @Override
    public void run()
    {
        getActiveView().showStatus("Importing Sources");
        assert view != null;

        // Nothing is started when checkReadOnlyProject returns false, though the status message
        // above is shown either way.
        if (!view.checkReadOnlyProject()) return;
        new TaskRunner(view.getDialogParent(), new ImportSourcesTask(this)).startTask();
    }

    /**
     * Predicate if any constraint set of a writable project
     * has any design source that is not local
     */
    private boolean hasNonLocalSources()
    {
        // Read-only projects report false, so the action stays disabled for them. Otherwise it is
        // enabled as soon as one block design in any constraint set is not local.
        assert project != null && project.getDesignMgr() != null;
        if (project.isReadOnly()) return false;

        for (ConstraintSet cs : project.getDesignMgr().getConstraintSets())
        {
            for (BlockDesign d : cs.getBlockDesigns())
            {
                if (!d.isLocal()) return true;
            }
        }
        return false;
    }
}

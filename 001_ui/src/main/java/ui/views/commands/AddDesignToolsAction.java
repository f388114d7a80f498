/*
 * Action that, when run, builds a DesignToolsInstaller around itself and starts it through a
 * TaskRunner on the host's parent window. It is always enabled once offered, and it is offered
 * only when AppEnvironment.isLabtools() returns false.
 */
package ui.views.commands;

import ui.PlanAheadBaseTab;
import ui.boards.widgets.TaskRunner;
import ui.utils.AppEnvironment;

public class AddDesignToolsAction extends ReportView
{
    /**
     * Optional callback handed in by the caller; the one-argument constructor leaves it null.
     */
    Runnable onFinish;

    public AddDesignToolsAction(PlanAheadBaseTab parentWindow)
    {
        this(parentWindow, null);
    }

    public AddDesignToolsAction(PlanAheadBaseTab parentWindow, Runnable onFinish)
    {
        super(parentWindow);
        this.onFinish = onFinish;
    }

    @Override
    protected void run()
    {
        DesignToolsInstaller task = new DesignToolsInstaller(this);
        new TaskRunner(host.getParentWindow(), task).startTask();
    }

    @Override
    protected boolean isEnabledState()
    {
        return true;
    }

    @Override
    public boolean isAvailable()
    {
        return !AppEnvironment.isLabtools();
    }

    @Override
    public String getActionName()
    {
        return "AddDesignTools";
    }
}

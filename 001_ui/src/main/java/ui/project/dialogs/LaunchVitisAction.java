/*
 * A report-view command that is always enabled. When run, it starts a LaunchVitisTask through a
 * TaskRunner tied to the tab's frame.
 */
package ui.project.dialogs;

import ui.PlanAheadBaseTab;
import ui.boards.widgets.TaskRunner;
import ui.views.commands.ReportView;

public class LaunchVitisAction extends ReportView {

    public LaunchVitisAction(PlanAheadBaseTab tab) {
        super(tab);
    }

    @Override
    public boolean canRun() {
        return true;
    }

    @Override
    protected boolean isCommandEnabled() {
        return canRun();
    }

    @Override
    public String getCommandName() {
        return "LaunchVitis";
    }

    @Override
    public void run() {
        launchVitis();
    }

    /**
     * The task keeps a reference to this action so it can reach the tab's frame for its failure
     * dialog.
     */
    private void launchVitis()  {
        LaunchVitisTask task = new LaunchVitisTask(this);
        new TaskRunner(tab.getFrame(), task).start();
    }

}

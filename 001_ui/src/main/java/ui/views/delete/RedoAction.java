/*
 * Offers EditRedo for a project view and runs it as a RedoTask. It first marks the status panel
 * busy and locks the design view's design, and RedoTask releases both.
 */
package ui.views.delete;

import ui.TclConsole;
import ui.boards.widgets.TaskRunner;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

public class RedoAction extends ViewAction {
    private int lastRedoCount;

    @Override
    public boolean isActionEnabled() {
        int i = 0;
        TclConsole tclconsole = TclConsole.getInstance();
        if (project.usesCommandHistory()) {
            i = tclconsole.getRedoSize();
            if (i == 0) {
                lastRedoCount = 0;
            } else {
                // Only sizes above the baseline enable redo. Built with redo size 3, the action
                // stays off until the size reaches 4. When the size hits 0, the baseline resets
                // and canRedo decides.
                return tclconsole.getRedoSize() > lastRedoCount;
            }
        }
        return tclconsole.canRedo();
    }

    @Override
    protected void run() {
        RedoTask redotask = new RedoTask(this);
        TaskRunner taskrunner = new TaskRunner(parentWindow, redotask);
        parentWindow.getViews().getCurrentView().getStatusPanel().setBusy(true);
        if (designView != null) {
            designView.getDesign().setLocked(true);
        }
        taskrunner.startTask();
    }

    @Override
    public String getCommandName() {
        return "EditRedo";
    }

    @Override
    protected boolean isHistoryCommand() {
        return true;
    }

    public RedoAction(ProjectView projectview) {
        super(projectview);
        // The baseline is the redo size at construction.
        lastRedoCount = TclConsole.getInstance().getRedoSize();
    }
}

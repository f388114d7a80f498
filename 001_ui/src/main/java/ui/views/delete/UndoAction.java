/*
 * Offers EditUndo for a project view and runs it as an UndoTask. It first marks the status panel
 * busy and locks the design view's design, and UndoTask releases both.
 */
package ui.views.delete;

import ui.TclConsole;
import ui.boards.widgets.TaskRunner;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

public class UndoAction extends ViewAction {
    private int lastUndoCount;

    @Override
    public boolean isActionEnabled() {
        int i = 0;
        TclConsole tclconsole = TclConsole.getInstance();
        if (project.usesCommandHistory()) {
            i = tclconsole.getUndoSize();
            if (i == 0) {
                lastUndoCount = 0;
            } else {
                // Only sizes above the baseline enable undo. Built with undo size 2, the action
                // stays off until the size reaches 3. When the size hits 0, the baseline resets
                // and canUndo decides.
                return tclconsole.getUndoSize() > lastUndoCount;
            }
        }
        return tclconsole.canUndo();
    }

    @Override
    protected void run() {
        UndoTask undotask = new UndoTask(this);
        TaskRunner taskrunner = new TaskRunner(parentWindow, undotask);
        parentWindow.getViews().getCurrentView().getStatusPanel().setBusy(true);
        if (designView != null) {
            designView.getDesign().setLocked(true);
        }
        taskrunner.startTask();
    }

    @Override
    public String getCommandName() {
        return "EditUndo";
    }

    @Override
    protected boolean isHistoryCommand() {
        return true;
    }

    public UndoAction(ProjectView projectview) {
        super(projectview);
        // The baseline is the undo size at construction.
        lastUndoCount = TclConsole.getInstance().getUndoSize();
    }
}

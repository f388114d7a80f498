/*
 * Performs the redo as a background task. execute opens a Tcl console sourcing block, records a
 * Redo task status and calls UndoManager.redo. setProgress closes the sourcing block, clears the
 * busy flag, unlocks the design RedoAction locked and reloads the window layout.
 */
package ui.views.delete;

import ui.TclConsole;
import ui.actions.UndoManager;
import ui.data.common.TaskStatus;
import ui.frmwork.BackgroundTask;

class RedoTask extends BackgroundTask {
    @Override
    public String getTitle() {
        return "Redo";
    }

    @Override
    public String getMessage() {
        return "Redo...";
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void execute() {
        TclConsole tclconsole = TclConsole.getInstance();
        // beginSourcing here pairs with endSourcing in setProgress, and the two must stay
        // balanced.
        tclconsole.beginSourcing();
        TaskStatus taskstatus = new TaskStatus("Redo");
        taskstatus.record(false);
        UndoManager.redo();
    }

    @Override
    public void setProgress(int i) {
        TclConsole tclconsole = TclConsole.getInstance();
        tclconsole.endSourcing();
        owner.parentWindow.getViews().getCurrentView().getStatusPanel().setBusy(false);
        // Unlocking mirrors the lock in RedoAction.run, which applies only when designView is set.
        if (owner.designView != null) {
            owner.designView.getDesign().setLocked(false);
        }
        owner.parentWindow.loadLayout();
    }

    @Override
    public boolean isIndeterminate() {
        return false;
    }

    @Override
    public boolean isFinished() {
        return false;
    }

    final RedoAction owner;

    RedoTask(RedoAction redoaction) {
        super();
        owner = redoaction;
    }
}

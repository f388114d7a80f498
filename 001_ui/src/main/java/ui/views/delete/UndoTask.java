/*
 * Performs the undo as a background task. execute opens a Tcl console sourcing block, records an
 * Undo task status and calls UndoManager.undo. setProgress closes the sourcing block, clears the
 * busy flag, unlocks the design UndoAction locked and reloads the window layout.
 */
package ui.views.delete;

import ui.TclConsole;
import ui.actions.UndoManager;
import ui.data.common.TaskStatus;
import ui.frmwork.BackgroundTask;

class UndoTask extends BackgroundTask {
    @Override
    public String getTitle() {
        return "Undo";
    }

    @Override
    public String getMessage() {
        return "Undo...";
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void execute() {
        TclConsole tclconsole = TclConsole.getInstance();
        // Balanced by endSourcing in setProgress.
        tclconsole.beginSourcing();
        TaskStatus taskstatus = new TaskStatus("Undo");
        taskstatus.record(false);
        UndoManager.undo();
    }

    @Override
    public void setProgress(int i) {
        TclConsole tclconsole = TclConsole.getInstance();
        tclconsole.endSourcing();
        owner.parentWindow.getViews().getCurrentView().getStatusPanel().setBusy(false);
        // Unlocks only what UndoAction.run locked, since both check designView.
        if (owner.designView != null) {
            owner.designView.getDesign().setLocked(false);
        }
        owner.parentWindow.loadLayout();
    }

    @Override
    public boolean isIndeterminate() {
        return false;
    }

    final UndoAction owner;

    UndoTask(UndoAction undoaction) {
        super();
        owner = undoaction;
    }
}

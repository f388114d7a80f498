/*
 * Connects the board interface or part chosen in the board connection dialog to each chosen item:
 * execute issues one apply_board_connection Tcl command per item inside a single console undo
 * group, and isFinished turns true once execute returns.
 */
package ui.views.schematic;

import ui.TclConsole;
import ui.frmwork.Task;

/**
 * Connects the board part (or interface) of the board connection dialog to the items chosen in it,
 * as one undo step.
 */
class ConnectBoardTask implements Task {
    final ConnectBoardPartDialog dialog;
    private boolean finished;

    ConnectBoardTask(ConnectBoardPartDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public String getTitle() {
        return "Connect Board Part";
    }

    @Override
    public String getMessage() {
        return "Connecting the board part...";
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void execute() {
        // The interface wins over the part; with neither there is nothing to connect, so the task
        // only marks itself finished.
        String board = dialog.boardInterface != null ? dialog.boardInterface.getName()
                : dialog.boardPart != null ? dialog.boardPart.getName() : null;
        if (board == null) {
            finished = true;
            return;
        }
        TclConsole.getInstance().beginUndoGroup();
        try {
            for (SelectableItem item : dialog.selectedItems) {
                TclConsole.getInstance().execute("apply_board_connection -board_interface {" + board + "} -ip_intf {"
                        + item.getDataObject().getName() + "} -diagram {" + dialog.sessionContext.getBlockDesign().getName() + "}");
            }
        }
        finally {
            // In finally, so the undo group closes and the task counts as finished even when a
            // command throws; an empty selection still opens and closes the group.
            TclConsole.getInstance().endUndoGroup();
            finished = true;
        }
    }

    @Override
    public void setProgress(int progress) {
    }

    @Override
    public boolean isIndeterminate() {
        return true;
    }

    @Override
    public boolean isFinished() {
        return finished;
    }
}

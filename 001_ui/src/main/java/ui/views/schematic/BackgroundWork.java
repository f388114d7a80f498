/*
 * Runs as a frmwork Task that reads the connection dialog's host, target and checked objects when
 * executed. Each checked object is paired with the one target and sent to BlockDesignCommands, all
 * inside a single console undo group. The task offers no progress values and reports itself
 * finished once execution ends, whether or not a command failed.
 */
package ui.views.schematic;

import ui.TclConsole;
import ui.actions.BlockDesignCommands;
import ui.data.addr.Instance;
import ui.data.design.Connection;
import ui.data.prefs.DataObject;
import ui.frmwork.Task;

/**
 * Makes the connections that the connection dialog asked for: the target (a pin or an interface)
 * to each checked pin or interface, as one undo step.
 */
class BackgroundWork implements Task {
    final PinConnectionDialog dialog;
    private boolean finished;

    BackgroundWork(PinConnectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public String getTitle() {
        return "Make Connection";
    }

    @Override
    public String getMessage() {
        return "Connecting...";
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void execute() {
        TclConsole.getInstance().beginUndoGroup();
        try {
            // Only like pairs are connected, an Instance with an Instance or a Connection with a
            // Connection. Mixed pairs, or objects of neither kind, match no branch and are skipped
            // silently.
            for (DataObject checked : dialog.checkedObjects) {
                if (dialog.target instanceof Instance && checked instanceof Instance) {
                    BlockDesignCommands.connectNet(dialog.host.getProject(), dialog.host.getRsbDesign(), null,
                            (Instance) dialog.target, (Instance) checked);
                }
                else if (dialog.target instanceof Connection && checked instanceof Connection) {
                    BlockDesignCommands.connectInterfaceNets(dialog.host.getProject(), dialog.host.getRsbDesign(),
                            (Connection) dialog.target, (Connection) checked);
                }
            }
        }
        finally {
            // Closing the group in finally keeps the console's undo grouping balanced even when a
            // connect command throws. finished is set here too, so isFinished turns true after a
            // failure as well.
            TclConsole.getInstance().endUndoGroup();
            finished = true;
        }
    }

    @Override
    public void setProgress(int progress) {
    }

    @Override
    public boolean isIndeterminate() {
        // setProgress ignores its value and nothing else reports progress, so the task always
        // shows as indeterminate.
        return true;
    }

    @Override
    public boolean isFinished() {
        return finished;
    }
}

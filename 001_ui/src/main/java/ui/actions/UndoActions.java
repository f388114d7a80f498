package ui.actions;

import ui.TclConsole;
import ui.frmwork.CommandFailedException;

/**
 * Undo of the design commands, through the Tcl engine's command history.
 */
public class UndoActions {

    private UndoActions() {
    }

    public static void undo() throws CommandFailedException {
        // Any nonzero status from the console counts as a failure, not only a negative one.
        if (TclConsole.getInstance().execute("undo") != 0) {
            throw new CommandFailedException("undo failed");
        }
    }
}

package ui;

import ui.data.common.TaskStatus;

/**
 * Reaches the progress of the command that runs now, which the Tcl console keeps; see
 * {@link TclConsole#getCurrentProgress}.
 */
public final class ProgressTracker
{
    private ProgressTracker()
    {
    }

    public static TaskStatus getCurrentProgress()
    {
        // Gives the same value as ProgressDisplay; both read the Tcl console.
        return TclConsole.getCurrentProgress();
    }
}

package ui;

import ui.data.common.TaskStatus;

/**
 * Reaches the progress of the command that runs now, which the Tcl console keeps; see
 * {@link TclConsole#getCurrentProgress}.
 */
public final class ProgressDisplay
{
    private ProgressDisplay()
    {
    }

    public static TaskStatus getCurrentProgress()
    {
        // Gives the same value as ProgressTracker; both read the Tcl console.
        return TclConsole.getCurrentProgress();
    }
}

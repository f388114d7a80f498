package ui.frmwork.progress;

import ui.frmwork.BackgroundTask;
import ui.utils.AppEnvironment;

/**
 * Where the progress monitors of the program learn of a monitored task that starts (a Tcl
 * command run behind a busy dialog): while it runs, the program is busy with it, under its title,
 * which the command line and the status line show; when it ends, the program is no longer busy.
 */
public final class ProgressHub {

    private static final ProgressHub progressMonitors = new ProgressHub();

    private ProgressHub() {
    }

    /** The hub of the progress monitors. */
    public static ProgressHub getProgressMonitors() {
        return progressMonitors;
    }

    /** A monitored task starts: the program is busy with it until it ends. */
    public void onStart(BackgroundTask task) {
        AppEnvironment.setBusyState(true, task.getTitle());
        // Busy ends, and the title is cleared, when the task reports any result. A task that never
        // reports leaves the program busy.
        task.setTaskListener(result -> AppEnvironment.setBusyState(false, null));
    }
}

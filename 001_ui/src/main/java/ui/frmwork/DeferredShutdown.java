/*
 * Runs the last stage of a shutdown for its owning ShutdownController. If the console task has not
 * reached DONE, it resets the run index to -1 and marks the owner interrupted. Unless flag D is
 * set, the environment is already shut down or the owner's window is dead, it executes a command
 * on a view and then queues finishShutdown.
 */
package ui.frmwork;

import javax.swing.SwingUtilities;

import ui.ProjectWindow;
import ui.TclConsole;
import ui.data.common.TaskStatus;
import ui.utils.AppEnvironment;
import ui.utils.UiActions;

class DeferredShutdown implements Runnable {
    final ShutdownController owner;

    DeferredShutdown(ShutdownController controller) {
        owner = controller;
    }

    @Override
    public void run() {
        ProjectWindow projectWindow = UiActions.getStatusBar();

        if (TclConsole.getInstance().getState() != TaskStatus.DONE) {
            AppEnvironment.setRunIndex(-1);
            owner.interrupted = true;
        }

        if (!AppEnvironment.isFlagD() && !AppEnvironment.isShutdown() && !owner.window.isDead()) {
            // prefer the project window's current view, fall back to the owner's window
            UiActions.executeCommand(projectWindow != null && projectWindow.getCurrentView() != null ? projectWindow.getCurrentView() : owner.window, true);

            // The three conditions are checked again on the event thread, because shutdown or the
            // window's death may happen before the queued task runs.
            SwingUtilities.invokeLater(() -> {
                if (!AppEnvironment.isFlagD() && !AppEnvironment.isShutdown() && !owner.window.isDead()) {
                    owner.finishShutdown();
                }

            });
        }
    }
}

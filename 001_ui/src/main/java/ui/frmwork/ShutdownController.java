package ui.frmwork;

import javax.swing.SwingUtilities;

import ui.utils.AppEnvironment;
import ui.views.ContentView;

/**
 * Ends the program once the request given on its command line (a command, a layout, a screen
 * capture, a file, a tab or a hierarchy to show; see UiActions.executeCommand) has run in the
 * window. The request runs later on the event thread (see DeferredShutdown); a console task that
 * is still running then interrupts the shutdown, which ends the program with status 1.
 */
public class ShutdownController {

    /** The window that the request runs in when the project window shows no view. */
    final ContentView window;

    /** Set when the console was still busy when the request was to run. */
    boolean interrupted;

    public ShutdownController(ContentView window) {
        this.window = window;
    }

    /** Runs the request of the command line later on the event thread, then ends the program. */
    public void start() {
        // Reset, so a controller started again does not keep a status of 1 from an earlier start.
        interrupted = false;
        // Queued on the event thread, so the request runs after the events already waiting there.
        SwingUtilities.invokeLater(new DeferredShutdown(this));
    }

    public boolean isInterrupted() {
        return interrupted;
    }

    /** The request has run: the program ends (status 1 when the shutdown was interrupted). */
    void finishShutdown() {
        // Status 0, or 1 once the shutdown was interrupted.
        AppEnvironment.exitTclOrGui(interrupted ? 1 : 0, false, false, false);
    }
}

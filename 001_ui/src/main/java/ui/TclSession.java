package ui;

import ui.data.common.TaskStatus;

/**
 * The Tcl session of the program as the commands see it: it evaluates commands and tells whether
 * the Tcl event loop runs. The console of the GUI is the session, see {@link TclConsole}.
 */
public interface TclSession
{
    /** Evaluates a command; returns the Tcl completion code. */
    int eval(String command);

    /** Evaluates a command, echoed in the console; returns the Tcl completion code. */
    int execute(String command);

    boolean isTclEventLoopRunning();

    /** Whether a Tcl file is being sourced now. */
    boolean isSourcing();

    /** Adds a listener of the session's messages and command count. */
    void addListener(SessionListener listener);

    /** Writes a line typed in the console to the log (and prints it when echo is set). */
    void logInput(String text, boolean echo);

    /** The session of the program. */
    static TclSession getInstance()
    {
        // The session is the console singleton, so TclSession and TclConsole reach the same
        // object.
        return TclConsole.getInstance();
    }

    /** The progress of the command that runs now. */
    static TaskStatus currentStatus()
    {
        // Static and read from the console, so callers need no session instance.
        return TclConsole.getCurrentProgress();
    }
}

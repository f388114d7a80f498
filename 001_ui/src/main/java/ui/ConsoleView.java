package ui;

import ui.project.Project2;

/**
 * The Tcl console as the commands that change a design see it: it groups the commands that one
 * edit runs, so that they undo and redo as one. The console of the GUI is the one, see
 * {@link TclConsole}.
 */
public interface ConsoleView
{
    /**
     * Starts a group of commands that undo and redo together; the name and project say what the
     * group changes.
     */
    void beginGroup(String name, Project2 project);

    /** Ends the group of commands that beginGroup started. */
    void endGroup();
}

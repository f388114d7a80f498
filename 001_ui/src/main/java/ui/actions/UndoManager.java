package ui.actions;

import ui.TclConsole;

/**
 * Undo and redo of the design's commands, through the Tcl engine's command history: undo takes
 * back the last command of the design, redo does again the last command that was undone. The
 * tasks that call them bracket them with the console's sourcing (beginSourcing, endSourcing).
 */
public class UndoManager {

    private UndoManager() {
    }

    /** Takes back the last command of the design; nothing when the history holds none. */
    public static void undo() {
        TclConsole console = TclConsole.getInstance();
        // Asking first means an empty history never sends the command at all.
        if (console.canUndo()) {
            console.execute("undo");
        }
    }

    /** Does again the last command that was undone; nothing when none was. */
    public static void redo() {
        TclConsole console = TclConsole.getInstance();
        // The same guard as undo: with nothing undone, redo is never sent to the console.
        if (console.canRedo()) {
            console.execute("redo");
        }
    }
}

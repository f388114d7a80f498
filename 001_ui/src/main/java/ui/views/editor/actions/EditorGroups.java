package ui.views.editor.actions;

/**
 * The groups of editors whose key bindings are managed together.
 */
public final class EditorGroups {

    /** The editor of the Tcl console's input. */
    public static final String TCL_CONSOLE_GROUP = "TclConsole";

    /**
     * Holds only constants; no instances.
     */
    private EditorGroups() {
    }
}

package ui.constraints.dialog;

import ui.TclConsole;

/**
 * Saves the constraints of the open design as a new constraint set (Tcl save_constraints_as).
 */
public final class DocumentChangeListener {

    private DocumentChangeListener() {
    }

    /**
     * Saves the constraints of the open design of the session as a new constraint set.
     *
     * @param session the design session (the design open in it is the current design)
     * @param setName the name of the new constraint set
     * @param baseDir the directory of the constraints file; null for the project's own
     * @param constraintsFile the constraints file to save into; null or empty for the default one
     * @return whether the command succeeded
     */
    public static boolean saveConstraintsAs(Object session, String setName, String baseDir, String constraintsFile) {
        // Builds one Tcl command: options first, then the set name as the last word.
        StringBuilder command = new StringBuilder("save_constraints_as");
        if (baseDir != null && !baseDir.isEmpty()) {
            command.append(" -dir {").append(baseDir).append('}');
        }
        if (constraintsFile != null && !constraintsFile.isEmpty()) {
            // Only the file name goes to the command; the directory part is dropped. For example,
            // "/work/top.xdc" becomes "top.xdc".
            command.append(" -target_constrs_file {").append(new java.io.File(constraintsFile).getName()).append('}');
        }
        // Braces keep a set name with spaces as one Tcl word.
        command.append(" {").append(setName).append('}');
        // A status of 0 means success; any other status gives false.
        return TclConsole.getInstance().evalTclCommand(command.toString()) == 0;
    }
}

package ui.dialogs.design.constraints;

/**
 * Saves the constraints of the open design as a constraint set (save_constraints_as, through
 * ui.constraints.dialog.DocumentChangeListener).
 */
public final class DocumentChangeListener {

    /**
     * Static helper only; never instantiated.
     */
    private DocumentChangeListener() {
    }

    /**
     * @param session the design whose constraints are saved (the current design)
     * @param setName the constraint set to save into
     * @param baseDir the directory of the constraints file; null for the project's own
     * @param fileName the constraints file; null for the set's default file
     * @return whether the command succeeded
     */
    public static boolean saveConstraints(Object session, String setName, String baseDir, String fileName) {
        // Passes every argument on unchanged. Null baseDir and fileName mean the project's
        // directory and the set's default file.
        return ui.constraints.dialog.DocumentChangeListener.saveConstraintsAs(session, setName, baseDir, fileName);
    }
}

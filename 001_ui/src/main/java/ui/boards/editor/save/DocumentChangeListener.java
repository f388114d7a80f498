package ui.boards.editor.save;

import javax.swing.JOptionPane;

import ui.TclConsole;
import ui.actions.ProjectActions;
import ui.data.experiment.Run;
import ui.views.ProjectView;

/**
 * Asks what to do with unsaved changes of the open design before a step that needs them on disk:
 * save them (save_constraints), go on without saving (when allowed), or cancel the step.
 */
public class DocumentChangeListener {

    private final ProjectView view;
    private final Run run;
    /** The step closes the design (the wording says so). */
    private final boolean closing;
    /** "Don't Save" is offered besides Save and Cancel. */
    private final boolean allowDiscard;
    private boolean cancelled;
    private boolean saved;

    public DocumentChangeListener(ProjectView view, Run run, boolean closing, boolean allowDiscard) {
        this.view = view;
        this.run = run;
        this.closing = closing;
        this.allowDiscard = allowDiscard;
    }

    /** Asks, and saves when the user says so. */
    public void showDialog() {
        String what = run != null ? " of run " + run.getName() : "";
        String message = "The design" + what + " has unsaved changes. Save them before "
                + (closing ? "closing" : "continuing") + "?";
        // Save is listed first and is the default button. Cancel is always offered; Don't Save is
        // offered only when allowDiscard is set.
        Object[] options = allowDiscard ? new Object[] {"Save", "Don't Save", "Cancel"} : new Object[] {"Save", "Cancel"};
        int answer = JOptionPane.showOptionDialog(view != null ? view.getMainFrame() : null, message, "Unsaved Changes",
                JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
        // Closing the dialog without a choice returns -1, which counts as Cancel.
        String choice = answer >= 0 ? String.valueOf(options[answer]) : "Cancel";
        cancelled = "Cancel".equals(choice);
        if ("Save".equals(choice)) {
            if (view != null && view.getProject() != null) {
                // The view's project is made current first, since the console command names no
                // project.
                ProjectActions.setCurrentProject(view.getProject());
            }
            // A result of 0 means the save worked. A failed save counts as cancelled, so the step
            // does not go on with unsaved changes.
            saved = TclConsole.getInstance().execute("save_constraints") == 0;
            cancelled = !saved;
        }
    }

    /** True when the user cancelled (or saving failed): the step must not go on. */
    public boolean wasCancelled() {
        return cancelled;
    }

    public boolean wasSaved() {
        return saved;
    }
}

/*
 * Resets each run one step back with reset_run -prev_step after an optional yes/no prompt, then
 * runs the callback.
 */
package ui.dialogs.runs;

import java.awt.Component;
import java.util.List;

import javax.swing.JOptionPane;

import ui.TclConsole;
import ui.actions.ProjectActions;
import ui.data.experiment.Run;
import ui.project.Project2;
import ui.utils.swing.CustomOptionPane;

/**
 * Resets runs back by one step (reset_run -prev_step), so the last step that they ran runs again.
 */
public class RunResetHelper {

    private RunResetHelper() {
    }

    /**
     * Asks first unless quiet; afterwards runs onDone (when given).
     */
    public static void resetToPreviousStep(Component parent, Project2 project, List<Run> runs, boolean quiet, Runnable onDone) {
        // An empty list returns at once, so neither the prompt nor onDone runs.
        if (runs.isEmpty()) {
            return;
        }
        if (!quiet) {
            StringBuilder names = new StringBuilder();
            for (Run run : runs) {
                // Names are joined with commas: runs a and b give "Reset a, b to the previous
                // step? ...".
                names.append(names.length() > 0 ? ", " : "").append(run.getName());
            }
            String msg = "Reset " + names + " to the previous step? The results of the last step are deleted.";
            if (CustomOptionPane.showTypedDialog(parent, msg, "Reset to Previous Step", JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) {
                return;
            }
        }
        // The project is made current before the commands, which are issued one per run.
        ProjectActions.setCurrentProject(project);
        for (Run run : runs) {
            TclConsole.getInstance().execute("reset_run -prev_step {" + run.getName() + "}");
        }
        if (onDone != null) {
            onDone.run();
        }
    }
}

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
 * Stops runs that are still running by resetting them, after asking (unless told not to).
 */
public class RunningProcessDialog {

    private RunningProcessDialog() {
    }

    /**
     * With askFirst the user confirms; then each running run is reset and onDone (when given)
     * runs.
     */
    public static void resetRuns(Component parent, Project2 project, List<Run> runningRuns, boolean askFirst, Runnable onDone) {
        // An empty list asks nothing, resets nothing and does not run onDone.
        if (runningRuns.isEmpty()) {
            return;
        }
        if (askFirst) {
            // One run is named and more are counted, e.g. "3 runs are running. Stop and reset
            // them?"
            String msg = runningRuns.size() == 1 ? "Run '" + runningRuns.get(0).getName() + "' is running. Stop and reset it?"
                    : runningRuns.size() + " runs are running. Stop and reset them?";
            // Any answer but Yes stops here, and onDone does not run.
            if (CustomOptionPane.showTypedDialog(parent, msg, "Running Processes", JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) {
                return;
            }
        }
        ProjectActions.setCurrentProject(project);
        for (Run run : runningRuns) {
            // No -noclean_dir is ever passed here, so each reset deletes the run's files as
            // reset_run does by default.
            TclConsole.getInstance().execute("reset_run {" + run.getName() + "}");
        }
        if (onDone != null) {
            onDone.run();
        }
    }
}

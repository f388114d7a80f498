package ui.dialogs.runs;

import java.awt.Component;
import java.util.List;

import ui.TclConsole;
import ui.actions.ProjectActions;
import ui.data.experiment.Run;
import ui.project.Project2;

/**
 * Stops running runs: each is reset (which ends its job), keeping or deleting its files.
 */
public class RunKiller {

    private RunKiller() {
    }

    /**
     * Resets the runs in list order on the given project; deleteFiles false adds -noclean_dir.
     * onDone runs even for an empty list.
     */
    public static void killRuns(Component parent, Project2 project, List<Run> runs, boolean deleteFiles, Runnable onDone) {
        ProjectActions.setCurrentProject(project);
        for (Run run : runs) {
            TclConsole.getInstance().execute("reset_run " + (deleteFiles ? "" : "-noclean_dir ") + "{" + run.getName() + "}");
        }
        if (onDone != null) {
            onDone.run();
        }
    }
}

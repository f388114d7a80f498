package ui.boards.table;

import java.awt.Component;
import java.util.Collection;

import ui.TclConsole;
import ui.actions.ProjectActions;
import ui.data.experiment.Run;
import ui.frmwork.ProgressListener;
import ui.project.Project2;

/**
 * Run-table actions that other views start as well.
 */
public class RunTableActions {

    private RunTableActions() {
    }

    /**
     * Cancels the runs: each is set back to its last completed step (reset_run -prev_step), which
     * ends its job; the generated files are kept unless deleteFiles. The callback then gets the
     * Tcl completion code, 0 when all went well.
     */
    public static void cancelRuns(Component parent, Project2 project, Collection<Run> runs, boolean deleteFiles, ProgressListener callback) {
        ProjectActions.setCurrentProject(project);
        int result = 0;
        for (Run run : runs) {
            // Null entries are skipped, so an empty or all-null collection reports 0.
            if (run == null) {
                continue;
            }
            int code = TclConsole.getInstance().execute("reset_run -prev_step " + (deleteFiles ? "" : "-noclean_dir ") + "{" + run.getName() + "}");
            // The first failure is kept, and the remaining runs are still cancelled. For example,
            // codes 0, 1 and 3 report 1.
            if (result == 0) {
                result = code;
            }
        }
        if (callback != null) {
            callback.progressChanged(result);
        }
    }
}

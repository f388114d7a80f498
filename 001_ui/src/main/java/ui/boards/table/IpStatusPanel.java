package ui.boards.table;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JOptionPane;

import ui.TclConsole;
import ui.actions.ProjectActions;
import ui.data.common.TaskStatus;
import ui.data.experiment.Run;
import ui.frmwork.ProgressListener;
import ui.project.Project2;

/**
 * The run-table steps that come before starting runs: resetting runs, and checking that no IP the
 * runs use is out of date.
 */
public class IpStatusPanel {

    private IpStatusPanel() {
    }

    /**
     * Resets the runs (reset_run), keeping or deleting their generated files, then tells the
     * callback the Tcl completion code: 0 when every reset went well, else the first failure.
     */
    public static void resetRuns(Component parent, Project2 project, Collection<Run> runs, boolean deleteFiles, ProgressListener callback) {
        ProjectActions.setCurrentProject(project);
        int result = 0;
        for (Run run : runs) {
            if (run == null) {
                continue;
            }
            // The run name goes in braces so that Tcl takes a name with spaces as one word.
            // Without deleteFiles the -noclean_dir flag keeps the run's generated files.
            int code = TclConsole.getInstance().execute("reset_run " + (deleteFiles ? "" : "-noclean_dir ") + "{" + run.getName() + "}");
            // Only the first nonzero code is kept, and every later run is still reset. For
            // example, codes 0, 2 and 5 report 2.
            if (result == 0) {
                result = code;
            }
        }
        if (callback != null) {
            callback.progressChanged(result);
        }
    }

    /**
     * Goes on with the callback when none of the given IPs is out of date; otherwise lists them and
     * asks first. The callback gets TaskStatus.DONE to go on, TaskStatus.CANCELLED when the user
     * stops.
     */
    public static void checkAndRun(Component parent, Project2 project, Collection<?> outdatedIps, boolean ask, ProgressListener callback) {
        int status = TaskStatus.DONE;
        // With no outdated IP, or with ask false, no dialog shows and the callback gets DONE
        // straight away.
        if (outdatedIps != null && !outdatedIps.isEmpty() && ask) {
            StringBuilder text = new StringBuilder("The following IPs are not up to date:\n");
            for (Object ip : new ArrayList<Object>(outdatedIps)) {
                text.append("    ").append(ip).append('\n');
            }
            text.append("\nContinue anyway?");
            int answer = JOptionPane.showConfirmDialog(parent, text.toString(), "Out-of-date IPs", JOptionPane.YES_NO_OPTION,
                    JOptionPane.WARNING_MESSAGE);
            // No and closing the dialog both give CANCELLED; only Yes goes on.
            status = answer == JOptionPane.YES_OPTION ? TaskStatus.DONE : TaskStatus.CANCELLED;
        }
        if (callback != null) {
            callback.progressChanged(status);
        }
    }
}

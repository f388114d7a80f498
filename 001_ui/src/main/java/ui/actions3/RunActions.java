package ui.actions3;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import ui.actions.ProjectActions;
import ui.actions.RunPropertyUpdater;
import ui.data.experiment.ClusterManager;
import ui.data.experiment.Run;
import ui.dialogs.runs.RunResetHelper;
import ui.dialogs.runs.StrategyOptionsDialog;
import ui.project.Project2;
import ui.utils.EventDispatcher;
import ui.utils.swing.CustomOptionPane;

/**
 * The operations of the design runs view on the selected runs, and the toolbar actions that run
 * them, each enabled only when it can act on the runs.
 */
public class RunActions {

    private final Window owner;
    private final List<Run> runs;

    public RunActions(Window owner, Collection<Run> runs) {
        this.owner = owner;
        // The runs are copied, so later changes to the caller's collection do not reach these
        // actions.
        this.runs = new ArrayList<Run>(runs);
    }

    /** The runs of both selections, each once. */
    public RunActions(Window owner, Collection<Run> selectedRuns, Collection<Run> runs) {
        this.owner = owner;
        // The set drops runs found in both collections and keeps first-seen order, selected runs
        // first. For example, selected [a, b] and runs [b, c] give [a, b, c].
        LinkedHashSet<Run> all = new LinkedHashSet<Run>(selectedRuns);
        all.addAll(runs);
        this.runs = new ArrayList<Run>(all);
    }

    private Project2 getProject() {
        return ProjectActions.getCurrentProject();
    }

    private boolean anyRunning() {
        for (Run run : runs) {
            if (run.isRunning()) {
                return true;
            }
        }
        return false;
    }

    //======================================================================
    // The operations
    //======================================================================
    /** Opens the results of each finished run in a design of its own. */
    public void importRuns() {
        Project2 project = getProject();
        for (Run run : runs) {
            // Runs that are not done are skipped without a message.
            if (run.isDone()) {
                RunPropertyUpdater.openRunDesign(project, run, null, null, project.getRunDesignName(run));
            }
        }
    }

    /** Shows the directory with the reports of each selected run. */
    public void viewReports() {
        for (Run run : runs) {
            // One directory opens per run; with no runs nothing opens.
            EventDispatcher.openDirectory(owner, new File(run.getRunDirectory()));
        }
    }

    /** Edits the options of the runs, starting from the first run's options strategy. */
    public void editOptions() {
        if (runs.isEmpty()) {
            return;
        }
        // Every run goes to the dialog, but its starting strategy is the first run's.
        new StrategyOptionsDialog(javax.swing.JOptionPane.getFrameForComponent(owner), getProject(),
                runs.get(0).getOptionsStrategyName(), runs).showDialog();
    }

    /** Launches the runs, to their last step or, with nextStep, one step further. */
    public void launchRuns(boolean nextStep) {
        if (runs.isEmpty()) {
            return;
        }
        // The parallel job count comes from the cluster manager. With nextStep true, the runs go
        // only one step further.
        RunPropertyUpdater.launchRuns(getProject(), runs, ClusterManager.getParallelJobs(false), false, "", false, nextStep, null,
                false, null, null, null, null, null, null, false);
    }

    /** Resets the runs, after asking, so that they run again from their first step. */
    public void resetRuns() {
        // With no runs, nothing is asked. Any answer but Yes leaves the runs untouched. The
        // question counts them, e.g. "Reset the 3 selected run(s)?".
        if (runs.isEmpty() || CustomOptionPane.showTypedDialog(owner, "Reset the " + runs.size() + " selected run(s)?", "Reset Runs",
                JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) {
            return;
        }
        for (Run run : runs) {
            RunPropertyUpdater.resetRun(getProject(), run);
        }
    }

    public void launchNext() {
        launchRuns(true);
    }

    public void resetPrevious() {
        RunResetHelper.resetToPreviousStep(owner, getProject(), runs, false, null);
    }

    //======================================================================
    // The toolbar actions
    //======================================================================
    /**
     * The state of a toolbar button of the design runs view: its text and whether it is enabled.
     * A click reaches the view itself (the button's command), which runs the operation once.
     */
    private class RunAction extends AbstractAction {
        private static final long serialVersionUID = 1L;

        RunAction(String name, boolean enabled) {
            super(name);
            setEnabled(enabled);
        }

        /**
         * The action only carries text and enabled state. The view runs the operation on a click,
         * so doing work here would run it twice.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
        }
    }

    public Action getResetAction() {
        // Reset, options and launch are disabled while any run is running, even if other runs are
        // idle.
        return new RunAction("Reset Runs", !runs.isEmpty() && !anyRunning());
    }

    public Action getImportAction() {
        boolean anyDone = false;
        for (Run run : runs) {
            // Enabled when at least one run is done, matching importRuns, which opens only done
            // runs.
            anyDone |= run.isDone();
        }
        return new RunAction("Open Run", anyDone);
    }

    public Action getViewReportsAction() {
        return new RunAction("View Reports", !runs.isEmpty());
    }

    public Action getEditOptionsAction() {
        return new RunAction("Set QoR Suggestions", !runs.isEmpty() && !anyRunning());
    }

    public Action getLaunchAction() {
        return new RunAction("Launch Runs", !runs.isEmpty() && !anyRunning());
    }

    public Action getLaunchNextAction() {
        boolean canLaunchNext = false;
        for (Run run : runs) {
            canLaunchNext |= run.canLaunchNextStep(getProject());
        }
        // Enabled when some run can take a next step and no run is running.
        return new RunAction("Launch Next Step", canLaunchNext && !anyRunning());
    }

    public Action getResetPreviousAction() {
        boolean canReset = false;
        for (Run run : runs) {
            canReset |= run.canResetToPreviousStep();
        }
        return new RunAction("Reset to Previous Step", canReset && !anyRunning());
    }
}

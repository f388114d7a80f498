package ui.gui.experiment;

import java.awt.Component;
import java.util.ArrayList;

import ui.ProjectWindow;
import ui.data.experiment.Run;
import ui.data.prefs.DataObject;
import ui.runreport.dialog.CreateRunReportDialog;
import ui.utils.UiActions;
import ui.views.ProjectView;

/**
 * Adds a report to a step of a run, for the runs given; the step chosen first can be set before
 * the dialog shows. Opened over a window, it works in the view the window shows.
 */
public class AddRunReportDialog extends CreateRunReportDialog {

    public AddRunReportDialog(Component owner, ArrayList<Run> runs, Run run, DataObject runStep) {
        // The owner only picks the view; see viewOf.
        super(viewOf(owner), runs, run, runStep);
    }

    /**
     * For subclasses that already hold the view.
     */
    protected AddRunReportDialog(ProjectView view, ArrayList<Run> runs, Run run, DataObject runStep) {
        super(view, runs, run, runStep);
    }

    /** The view of the window the dialog opens over (the active window's without one). */
    static ProjectView viewOf(Component owner) {
        // A null owner, or any other component, falls back to UiActions.getDesignView.
        if (owner instanceof ProjectWindow) {
            return ((ProjectWindow) owner).getCurrentView();
        }
        return UiActions.getDesignView();
    }

    /** Whether the run has steps a report can be added to. */
    public boolean hasRunSteps() {
        // False both before the combo exists and while it holds no steps.
        return runStepCombo != null && runStepCombo.getItemCount() > 0;
    }

    /** Chooses the step (a run step object, or its name) that the report goes to. */
    public void selectRunStep(Object step) {
        // Without a combo there is nothing to select yet.
        if (step == null || runStepCombo == null) {
            return;
        }
        // Items are matched by their text, so a step object and its name pick the same item.
        String name = step instanceof DataObject ? ((DataObject) step).getName() : step.toString();
        for (int i = 0; i < runStepCombo.getItemCount(); i++) {
            Object item = runStepCombo.getItemAt(i);
            // The first match wins; with none the selection stays as it was.
            if (item != null && name.equals(item.toString())) {
                runStepCombo.setSelectedIndex(i);
                return;
            }
        }
    }
}

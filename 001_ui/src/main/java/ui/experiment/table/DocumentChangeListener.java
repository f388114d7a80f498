package ui.experiment.table;

import java.util.ArrayList;
import java.util.Collections;

import ui.data.experiment.Run;
import ui.data.prefs.DataObject;
import ui.gui.experiment.AddRunReportDialog;
import ui.views.ProjectView;

/**
 * Adds a report to a step of the run of the Reports tab (when runs are made of run nodes); the
 * selected report, if any, gives the step.
 */
class DocumentChangeListener extends AddRunReportDialog {

    DocumentChangeListener(ProjectView view, Run run, DataObject selectedReport) {
        // A null run gives an empty list of runs, not a list holding null. The run itself is
        // passed on as given.
        super(view, run == null ? new ArrayList<Run>() : new ArrayList<Run>(Collections.singletonList(run)), run,
              selectedReport);
    }

    /** Whether the run has run nodes (steps) a report can go to. */
    boolean hasRunNodes() {
        return hasRunSteps();
    }

    void setRunStep(Object step) {
        selectRunStep(step);
    }
}

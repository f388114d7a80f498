package ui.experiment.table;

import ui.data.experiment.Run;
import ui.data.prefs.DataObject;
import ui.gui.experiment.EditReportDialog;
import ui.views.ProjectView;

/**
 * Edits the report selected in the Reports tab (when runs are made of run nodes).
 */
class Bus extends EditReportDialog {

    /**
     * The view, run and report go unchanged to the report editor dialog.
     */
    Bus(ProjectView view, Run run, DataObject report) {
        super(view, run, report);
    }
}

package ui.experiment.table;

import java.util.ArrayList;

import ui.data.prefs.DataObject;
import ui.gui.experiment.DeleteRunReportsTask;

/**
 * Deletes the run reports selected in the Reports tab, in the background.
 */
class DeleteReportsTask extends DeleteRunReportsTask {

    /**
     * The reports go as given to the task that deletes run reports.
     */
    DeleteReportsTask(ArrayList<DataObject> reports) {
        super(reports);
    }
}

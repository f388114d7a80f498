package ui.gui.experiment;

import java.awt.Component;

import ui.data.experiment.Run;
import ui.data.prefs.DataObject;
import ui.runreport.dialog.EditRunReportOptionsDialog;
import ui.views.ProjectView;

/**
 * Edits the name, the enabled state and the options of a report of a run. Opened over a window,
 * it works in the view the window shows.
 */
public class EditReportDialog extends EditRunReportOptionsDialog {

    public EditReportDialog(Component owner, Run run, DataObject report) {
        // Same view choice as AddRunReportDialog.viewOf: the window's current view, else the
        // design view.
        super(AddRunReportDialog.viewOf(owner), run, report);
    }

    /**
     * For subclasses that already hold the view.
     */
    protected EditReportDialog(ProjectView view, Run run, DataObject report) {
        super(view, run, report);
    }
}

package ui.gui.experiment;

import java.util.ArrayList;
import java.util.List;

import ui.TclConsole;
import ui.data.prefs.DataObject;
import ui.frmwork.BackgroundTask;

/**
 * Deletes run reports in the background: each report configuration is deleted with
 * delete_report_configs. The views of the reports follow through the report delete event.
 */
public class DeleteRunReportsTask extends BackgroundTask {

    private final List<?> reports;

    public DeleteRunReportsTask(List<?> reports) {
        super("Delete Run Reports");
        // Copied so later changes to the caller's list leave this run alone; null gives an empty
        // list that deletes nothing.
        this.reports = reports == null ? new ArrayList<>() : new ArrayList<>(reports);
    }

    @Override
    public String getTitle() {
        return "Delete Run Reports";
    }

    @Override
    public String getDescription() {
        // For example "Deleting 3 run reports..."; only exactly one takes the singular, and zero
        // reads "Deleting 0 run reports...".
        return reports.size() == 1 ? "Deleting 1 run report..." : "Deleting " + reports.size() + " run reports...";
    }

    @Override
    public void execute() {
        TclConsole console = TclConsole.getInstance();
        for (Object report : reports) {
            // Checked before each command, so a cancel stops between reports; those already
            // deleted stay deleted.
            if (isCancelled()) {
                return;
            }
            // A report object gives its name, anything else its string form.
            String name = report instanceof DataObject ? ((DataObject) report).getName() : String.valueOf(report);
            console.execute("delete_report_configs [get_report_configs {" + name + "}]");
        }
    }
}

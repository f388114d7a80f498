package ui.analyzer.actions.tasks.report;

import java.util.ArrayList;
import java.util.List;

import app.waveform.ReportBase;
import ui.analyzer.config.RegressionMode;
import ui.frmwork.BackgroundTask;
import ui.utils.events.TaskEventListener;

/**
 * The test of the reports of one summary in a regression run: each report is opened in turn and
 * the outcome (opened, or the error it met) goes to the regression log; the listener hears of the
 * task when all are done.
 */
public class ReportTestTask extends BackgroundTask {

    private final List<ReportBase> reports;
    private final String title;
    private final String description;
    private final boolean cancelable;
    private final TaskEventListener listener;
    private int failures;

    public ReportTestTask(List<ReportBase> reports, String title, String description, boolean cancelable,
            TaskEventListener listener) {
        super(title);
        // The list is copied, so later changes to the caller's list change neither the reports
        // tested nor the progress total. A null list tests nothing.
        this.reports = reports == null ? new ArrayList<>() : new ArrayList<>(reports);
        this.title = title;
        this.description = description;
        this.cancelable = cancelable;
        this.listener = listener;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public boolean isCancelable() {
        return cancelable;
    }

    @Override
    public void execute() {
        int done = 0;
        for (ReportBase report : reports) {
            // Cancellation is checked only between reports, so a report that is being opened
            // finishes first.
            if (isCancelled()) {
                RegressionMode.logTestMessage("Cancelled after " + done + " of " + reports.size() + " reports.");
                return;
            }
            try {
                report.open();
                RegressionMode.logTestMessage("Opened: " + report);
            } catch (RuntimeException e) {
                failures++;
                RegressionMode.logTestMessage("Failed: " + report + ": " + e);
            }
            done++;
            // The integer percentage for three reports goes 33, 66, 100. Math.max keeps the
            // divisor nonzero.
            setProgress(100 * done / Math.max(1, reports.size()));
        }
    }

    @Override
    public void onFinished(int status) {
        // The listener hears of the task whatever the status, even after a cancellation. It can
        // read getFailures then.
        if (listener != null) {
            listener.handleEvent(this);
        }
    }

    /** The number of reports that failed to open. */
    public int getFailures() {
        return failures;
    }
}

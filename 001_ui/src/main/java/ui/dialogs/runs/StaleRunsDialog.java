package ui.dialogs.runs;

import java.awt.Component;
import java.util.List;

import ui.PlanAhead;
import ui.boards.widgets.BaseDialog;
import ui.data.experiment.Run;
import ui.project.Project2;

/**
 * Warns that some runs to be opened are out of date (their sources or settings changed since
 * they ran); OK opens them anyway.
 */
public class StaleRunsDialog extends BaseDialog {

    private static final long serialVersionUID = 1L;

    private final List<Run> staleRuns;

    public StaleRunsDialog(Project2 project, List<Run> staleRuns) {
        super(PlanAhead.getInstance().getActiveFrame(), "Open Out-of-Date Runs");
        // The list is kept as passed, not copied.
        this.staleRuns = staleRuns;
        initDialog();
    }

    /**
     * No onOk override: OK only closes the dialog, and opening the runs is left to the caller.
     */
    @Override
    protected Component createMainPanel() {
        return new RunListPanel("The following runs are out of date. Their results no longer match the current"
                + " sources and settings. Open them anyway?", staleRuns);
    }
}

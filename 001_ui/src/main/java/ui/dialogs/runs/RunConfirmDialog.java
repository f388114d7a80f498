package ui.dialogs.runs;

import java.awt.Component;

import javax.swing.JLabel;

import ui.PlanAhead;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.DialogOption;
import ui.data.experiment.Run;
import ui.project.Project2;

/**
 * Asks what to do with an out-of-date run before its design opens: open it anyway (Yes), run it
 * again first (No: isRunRequested, which also counts as confirmed) or cancel.
 */
public class RunConfirmDialog extends BaseDialog {

    private static final long serialVersionUID = 1L;

    private final Run run;
    private boolean runRequested;

    public RunConfirmDialog(Project2 project, Run run) {
        // Yes opens the design as it is; No and Cancel are handled as in the class comment.
        super(PlanAhead.getInstance().getActiveFrame(), "Out-of-Date Run", DialogOption.YES_NO_CANCEL_OPTION);
        this.run = run;
        initDialog();
    }

    @Override
    protected Component createMainPanel() {
        return new JLabel("<html>Run '" + run.getName() + "' is out of date. Its results do not match the current"
                + " sources and settings.<br>Open the design anyway (Yes), or run it again first (No)?</html>");
    }

    /** No: the run is launched again instead of opening its old results. */
    @Override
    protected void onNo() {
        // Set before onOk, so No counts both as confirmed and as a request to run again; Yes
        // leaves it false.
        runRequested = true;
        onOk();
    }

    public boolean isRunRequested() {
        return runRequested;
    }
}

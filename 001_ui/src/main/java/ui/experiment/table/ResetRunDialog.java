package ui.experiment.table;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;

import ui.data.experiment.Run;
import ui.dialogs.runs.IpColumn;
import ui.dialogs.runs.ResetRunsDialog;
import ui.ProjectWindow;
import ui.utils.UiActions;
import ui.views.ProjectView;

/**
 * Asks whether to reset the runs selected in the explore ahead view, and resets them. Opened over
 * a window, it works in the view the window shows.
 */
public class ResetRunDialog extends ResetRunsDialog {

    public ResetRunDialog(Component owner, RunOperation operation, Collection<Run> runs) {
        // The runs are copied into a new list; a null collection throws here.
        super(viewOf(owner), toAction(operation), new ArrayList<Run>(runs));
    }

    /** The view of the window the dialog opens over (the active window's without one). */
    private static ProjectView viewOf(Component owner) {
        // Any other owner, null included, takes the design view of UiActions.
        return owner instanceof ProjectWindow ? ((ProjectWindow) owner).getCurrentView() : UiActions.getDesignView();
    }

    private static IpColumn toAction(RunOperation operation) {
        // Only RESET maps to an action; any other operation, null included, gives null.
        return operation == RunOperation.RESET ? IpColumn.RESET : null;
    }
}

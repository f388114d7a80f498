/*
 * Confirms a reset of runs and, on OK, issues one reset_run per run through the Tcl console with
 * the view's project current. The delete box starts checked; clearing it adds -noclean_dir.
 */
package ui.dialogs.runs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import ui.TclConsole;
import ui.actions.ProjectActions;
import ui.boards.widgets.BaseDialog;
import ui.data.experiment.Run;
import ui.views.ProjectView;

/**
 * Asks before the selected runs are reset, and resets them (reset_run) when the user agrees;
 * optionally their generated files are deleted as well.
 */
public class ResetRunsDialog extends BaseDialog {

    private static final long serialVersionUID = 1L;

    private final ProjectView view;
    private final IpColumn action;
    private final List<Run> runs;
    private JCheckBox deleteFilesBox;

    public ResetRunsDialog(ProjectView view, IpColumn action, List<Run> runs) {
        super(view.getOwnerWindow(), "Reset Runs");
        this.view = view;
        this.action = action;
        // The run list is copied, so the runs shown and reset are the ones passed at construction.
        this.runs = new ArrayList<>(runs);
        initDialog();
    }

    @Override
    protected Component createMainPanel() {
        JPanel panel = new JPanel(new BorderLayout(0, 6));
        panel.add(new RunListPanel("Are you sure you want to reset the following runs?", runs), BorderLayout.CENTER);
        deleteFilesBox = new JCheckBox("Delete the generated files in the run directories", true);
        panel.add(deleteFilesBox, BorderLayout.SOUTH);
        return panel;
    }

    @Override
    protected void onOk() {
        super.onOk();
        // Only IpColumn.RESET issues commands; any other action just closes the dialog.
        if (action != IpColumn.RESET) {
            return;
        }
        ProjectActions.setCurrentProject(view.getProject());
        for (Run run : runs) {
            // For run impl_1 with the box cleared this gives reset_run -noclean_dir {impl_1}; with
            // it checked it gives reset_run {impl_1}.
            TclConsole.getInstance().execute("reset_run " + (deleteFilesBox.isSelected() ? "" : "-noclean_dir ") + "{" + run.getName() + "}");
        }
    }
}

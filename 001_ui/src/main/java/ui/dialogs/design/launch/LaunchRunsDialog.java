/*
 * Collects the runs when constructed and builds three rows: a directory field, a jobs spinner and
 * a scripts-only box. OK closes the dialog, drops null runs, makes the view's project current and
 * passes the runs and the chosen values to RunPropertyUpdater.launchRuns. The view must not be
 * null, because the constructor asks it for the owner window.
 */
package ui.dialogs.design.launch;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

import ui.actions.ProjectActions;
import ui.actions.RunPropertyUpdater;
import ui.boards.widgets.BaseDialog;
import ui.data.experiment.Run;
import ui.views.ProjectView;

/**
 * Launches runs (launch_runs): where their output goes (empty: each run's own directory), how many
 * jobs run at once on this host, and whether only the scripts are written.
 */
public class LaunchRunsDialog extends BaseDialog {

    private static final long serialVersionUID = 1L;

    private final ProjectView view;
    private final List<Run> runs;
    private JTextField directoryField;
    private JSpinner jobsSpinner;
    private JCheckBox scriptsOnlyBox;

    /**
     * For one run.
     *
     * @param single shows the run by name in the title
     */
    public LaunchRunsDialog(ProjectView view, Run run, boolean single) {
        // A null run still makes a one-element list; onOk drops it later, and the title then stays
        // "Launch Runs".
        this(view, Collections.singletonList(run), single && run != null ? "Launch Run " + run.getName() : "Launch Runs");
    }

    public LaunchRunsDialog(ProjectView view, Collection<Run> runs) {
        this(view, runs, "Launch Runs");
    }

    private LaunchRunsDialog(ProjectView view, Collection<Run> runs, String title) {
        super(view.getOwnerWindow(), title);
        this.view = view;
        // The runs are copied, so later changes to the caller's collection do not change what OK
        // launches.
        this.runs = new ArrayList<>(runs);
        initDialog();
    }

    /** Half the processors of this host, at least 1 and at most 8. */
    static int defaultJobs() {
        // Integer division halves the processor count, then it is clamped: 12 processors give 6,
        // 32 give 16 and then 8, and 1 gives 0 and then 1.
        return Math.max(1, Math.min(8, Runtime.getRuntime().availableProcessors() / 2));
    }

    @Override
    protected Component createMainPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(3, 3, 3, 3);
        c.anchor = GridBagConstraints.WEST;

        c.gridx = 0;
        c.gridy = 0;
        panel.add(new JLabel("Launch directory:"), c);
        directoryField = new JTextField(30);
        directoryField.setToolTipText("Leave empty to write each run into its own directory");
        c.gridx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        panel.add(directoryField, c);

        c.gridx = 0;
        c.gridy = 1;
        c.fill = GridBagConstraints.NONE;
        c.weightx = 0;
        panel.add(new JLabel("Number of jobs:"), c);
        // The spinner starts at defaultJobs() and steps by 1 from 1; since defaultJobs() never
        // exceeds 8, the top is 64.
        jobsSpinner = new JSpinner(new SpinnerNumberModel(defaultJobs(), 1, Math.max(64, defaultJobs()), 1));
        c.gridx = 1;
        panel.add(jobsSpinner, c);

        c.gridx = 0;
        c.gridy = 2;
        // The checkbox spans both columns, so it sits under the label and the field together.
        c.gridwidth = 2;
        scriptsOnlyBox = new JCheckBox("Generate scripts only", false);
        panel.add(scriptsOnlyBox, c);
        return panel;
    }

    @Override
    protected void onOk() {
        super.onOk();
        List<Run> toLaunch = new ArrayList<>();
        for (Run run : runs) {
            if (run != null) {
                toLaunch.add(run);
            }
        }
        // When every run was null, nothing is launched, although super.onOk has already run.
        if (toLaunch.isEmpty()) {
            return;
        }
        // Surrounding blanks are trimmed; an empty or blank field is passed on as null further
        // down.
        String dir = directoryField.getText() == null ? "" : directoryField.getText().trim();
        ProjectActions.setCurrentProject(view.getProject());
        // The spinner's model holds Integer values, which makes the cast hold; an empty directory
        // is passed as null.
        RunPropertyUpdater.launchRuns(view.getProject(), toLaunch, (Integer) jobsSpinner.getValue(), scriptsOnlyBox.isSelected(),
                null, false, false, dir.isEmpty() ? null : dir, false, null, null, null, null, null, null, false);
    }
}

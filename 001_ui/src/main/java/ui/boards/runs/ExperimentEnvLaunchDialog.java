/*
 * Asks how to launch a list of runs and, once the user presses OK, hands the choices to
 * RunPropertyUpdater.launchRuns. The constructor copies the runs and keeps the step arguments.
 * createMainPanel creates the controls and stores them in fields, which onOk reads, so onOk relies
 * on createMainPanel having run first. launch is the entry point: it shows the dialog and reports
 * whether it ended with OK.
 */
package ui.boards.runs;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

import ui.actions.RunPropertyUpdater;
import ui.boards.widgets.BaseDialog;
import ui.data.experiment.Run;
import ui.project.Project2;

/**
 * Launches runs: where they run (on this machine with a number of jobs at once, or on remote
 * hosts), into which folder, and whether only their scripts are written; the step to run to is
 * given by the caller (all steps when none, or the next step only).
 */
public class ExperimentEnvLaunchDialog extends BaseDialog {

	private static final long serialVersionUID = 1L;

	private final Project2 project;
	private final List<Run> runs;
	private final boolean nextStep;
	private final String toStep;

	private JRadioButton localButton;
	private JRadioButton remoteButton;
	private JSpinner jobsSpinner;
	private JTextField hostsField;
	private JTextField directoryField;
	private JCheckBox scriptsOnlyBox;

	public ExperimentEnvLaunchDialog(Component parent, Project2 project, List<Run> runs, boolean nextStep, String toStep) {
		// The title names the run only when there is exactly one; a null list fails here, which
		// launch avoids by checking first.
		super(parent, runs.size() == 1 ? "Launch Run " + runs.get(0).getName() : "Launch Runs");
		this.project = project;
		// A copy, so later changes to the caller's list do not change which runs are launched.
		this.runs = new ArrayList<Run>(runs);
		this.nextStep = nextStep;
		this.toStep = toStep;
		initDialog();
	}

	/** Asks how to launch the runs and launches them when confirmed; true when they were launched. */
	public static boolean launch(Component parent, Project2 project, List<Run> runs, boolean nextStep, String toStep) {
		// A null or empty list opens no dialog and counts as not launched.
		if (runs == null || runs.isEmpty()) {
			return false;
		}
		ExperimentEnvLaunchDialog dialog = new ExperimentEnvLaunchDialog(parent, project, runs, nextStep, toStep);
		dialog.showDialog();
		return dialog.isOK();
	}

	@Override
	protected Component createMainPanel() {
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 2, 2, 6);
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 0;
		c.gridy = 0;
		ButtonGroup where = new ButtonGroup();
		localButton = new JRadioButton("Launch runs on local host", true);
		remoteButton = new JRadioButton("Launch runs on remote hosts:");
		where.add(localButton);
		where.add(remoteButton);
		panel.add(localButton, c);
		c.gridx = 1;
		panel.add(new JLabel("Number of jobs:"), c);
		c.gridx = 2;
		// Half the processors, at least one: 8 processors give 4 jobs, and 1 processor gives 0,
		// which is raised to 1.
		int processors = Math.max(1, Runtime.getRuntime().availableProcessors() / 2);
		jobsSpinner = new JSpinner(new SpinnerNumberModel(processors, 1, 64, 1));
		panel.add(jobsSpinner, c);

		c.gridx = 0;
		c.gridy = 1;
		panel.add(remoteButton, c);
		c.gridx = 1;
		// The host field spans the jobs label and spinner columns and stretches across them.
		c.gridwidth = 2;
		c.fill = GridBagConstraints.HORIZONTAL;
		hostsField = new JTextField(24);
		hostsField.setToolTipText("Host names separated by spaces");
		panel.add(hostsField, c);

		c.gridx = 0;
		c.gridy = 2;
		// The constraints object is reused, so the span and fill of the row above are reset here.
		c.gridwidth = 1;
		c.fill = GridBagConstraints.NONE;
		panel.add(new JLabel("Launch directory:"), c);
		c.gridx = 1;
		c.gridwidth = 2;
		c.fill = GridBagConstraints.HORIZONTAL;
		directoryField = new JTextField(24);
		directoryField.setToolTipText("Empty: the run directories of the project");
		panel.add(directoryField, c);

		c.gridx = 0;
		c.gridy = 3;
		c.gridwidth = 3;
		c.fill = GridBagConstraints.NONE;
		scriptsOnlyBox = new JCheckBox("Generate scripts only");
		panel.add(scriptsOnlyBox, c);
		return panel;
	}

	@Override
	protected void onOk() {
		super.onOk();
		List<String> hosts = null;
		// Hosts are passed only for a remote launch with a non-blank field; otherwise the list
		// stays null. For example, " a  b " becomes [a, b].
		if (remoteButton.isSelected() && !hostsField.getText().trim().isEmpty()) {
			hosts = Arrays.asList(hostsField.getText().trim().split("\\s+"));
		}
		String directory = directoryField.getText().trim();
		// The spinner's model holds ints, so its value is an Integer. A blank directory is passed
		// as null.
		RunPropertyUpdater.launchRuns(project, runs, (Integer) jobsSpinner.getValue(), scriptsOnlyBox.isSelected(), toStep,
				false, nextStep, directory.isEmpty() ? null : directory, false, hosts, null, null, null, null, null,
				false);
	}
}

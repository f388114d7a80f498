package ui.boards.simulation.settings.constraints;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.boards.settings.SettingsContext;
import ui.data.design.ConstraintSet;
import ui.data.design.FileMgr;
import ui.project.Project2;
import ui.views.workspace.DialogOwner;

/**
 * The simulation source set of the project: the sets it has, of which the active one is chosen.
 * Choosing another makes it the active simulation set of the project; it is kept as the pending
 * set, and the task given is run so the page knows of the change.
 */
public class ConstraintPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final SettingsContext context;
	private final Runnable task;
	private final boolean readOnly;
	private final DefaultComboBoxModel<ConstraintSet> sets = new DefaultComboBoxModel<ConstraintSet>();
	private final JComboBox<ConstraintSet> setBox = new JComboBox<ConstraintSet>(sets);
	private Component parentWindow;
	private DialogOwner window;
	private ConstraintSet pendingSet;
	private boolean dirty;
	/**
	 * This is true while the list is rebuilt. Removing and adding items and selecting the active
	 * set fire the box's action listener, which must not take that as the user's choice.
	 */
	private boolean refreshing;

	/**
	 * @param showTitle whether the panel shows a titled border
	 * @param readOnly whether the set is only shown
	 */
	public ConstraintPanel(SettingsContext context, Component parentWindow, Runnable task, boolean showTitle,
			boolean readOnly) {
		super(new BorderLayout(6, 0));
		this.context = context;
		this.parentWindow = parentWindow;
		this.task = task;
		this.readOnly = readOnly;
		if (showTitle) {
			setBorder(BorderFactory.createTitledBorder("Simulation"));
		}
		add(new JLabel("Simulation set:"), BorderLayout.WEST);
		add(setBox, BorderLayout.CENTER);
		setBox.setEnabled(!readOnly);
		setBox.addActionListener(e -> onSetChosen());
		// The sets are listed once here, with refreshing set, so no choice is recorded.
		refreshConstraints();
	}

	private Project2 project() {
		return context != null ? context.getProject() : null;
	}

	/** Lists the simulation sets of the project again, with the active one chosen. */
	public void refreshConstraints() {
		refreshing = true;
		try {
			sets.removeAllElements();
			Project2 project = project();
			FileMgr manager = project != null ? project.getFileSets() : null;
			if (manager != null) {
				for (ConstraintSet set : manager.getFileSets()) {
					if (set.isSimulation()) {
						sets.addElement(set);
					}
				}
			}
			ConstraintSet active = project != null ? project.getActiveSimSet() : null;
			if (active != null) {
				// With no active set, the model keeps the selection it made itself. For a
				// DefaultComboBoxModel that is the first set added.
				setBox.setSelectedItem(active);
			}
			// A refresh drops any pending choice, and the listed active set becomes the new
			// baseline.
			dirty = false;
			pendingSet = null;
		} finally {
			refreshing = false;
		}
	}

	private void onSetChosen() {
		if (refreshing || readOnly) {
			return;
		}
		ConstraintSet chosen = (ConstraintSet) setBox.getSelectedItem();
		Project2 project = project();
		// Picking the set that is already active does nothing and leaves dirty as it was.
		if (chosen == null || project == null || chosen.equals(project.getActiveSimSet())) {
			return;
		}
		// The project's active set changes here, at the moment of choosing, and the page learns of
		// it through task.
		project.setActiveSimSet(chosen);
		pendingSet = chosen;
		dirty = true;
		if (task != null) {
			task.run();
		}
	}

	/** Whether another set was chosen since the sets were listed. */
	public boolean isDirty() {
		return dirty;
	}

	/** The set chosen since the sets were listed, or null. */
	public ConstraintSet getPendingSet() {
		return pendingSet;
	}

	/** The set shown as chosen. */
	public ConstraintSet getConstraintSet() {
		return (ConstraintSet) setBox.getSelectedItem();
	}

	public void setWindow(DialogOwner window) {
		this.window = window;
		if (window != null) {
			// A window given here replaces the parent from the constructor with its own parent
			// window. Null keeps the old parent.
			this.parentWindow = window.getParentWindow();
		}
	}

	public Component getParentWindow() {
		return parentWindow;
	}
}

package ui.boards.timing.targets;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.views.ProjectView;
import ui.views.target.specifier.FromTargetSpecifierPanel;
import ui.views.target.specifier.TargetSpecifierPanel;
import ui.views.target.specifier.ThruTargetSpecifierPanel;
import ui.views.target.specifier.ToTargetSpecifierPanel;
import ui.views.target.specifier.TransitionTarget;

/**
 * The targets of timing paths: where they start (from), the points they go through (any number of
 * lists, each added and removed by the buttons of its row) and where they end (to), each a target
 * with its transition. The listener is told of each change.
 */
public class TargetsPanel extends JPanel implements ClusterEventListener {

	private static final long serialVersionUID = 1L;

	/** The event of a through row that asks for a row after it. */
	private static final int ADD_LIST_EVENT = 120;
	/** The event of a through row that asks to be removed. */
	private static final int REMOVE_LIST_EVENT = 122;

	private final ProjectView view;
	private final Component parent;
	private final ChangeListener listener;
	private final boolean clocks;
	private final DocumentListener documentListener = new DocumentListener() {
		@Override
		public void insertUpdate(DocumentEvent e) {
			fireChanged();
		}

		@Override
		public void removeUpdate(DocumentEvent e) {
			fireChanged();
		}

		@Override
		public void changedUpdate(DocumentEvent e) {
			fireChanged();
		}
	};
	private final ItemListener itemListener = e -> {
		// A change of choice fires DESELECTED for the old item and SELECTED for the new, so
		// listening to SELECTED alone tells the listener once per change.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			fireChanged();
		}
	};

	private TargetSpecifierPanel fromPanel;
	private final List<TargetSpecifierPanel> throughPanels = new ArrayList<TargetSpecifierPanel>();
	private TargetSpecifierPanel toPanel;

	/**
	 * @param clocks whether clocks are offered as targets
	 */
	public TargetsPanel(ProjectView view, Component parent, ChangeListener listener, boolean clocks) {
		super(new GridBagLayout());
		this.view = view;
		this.parent = parent;
		this.listener = listener;
		this.clocks = clocks;
		fromPanel = new FromTargetSpecifierPanel(view, clocks, parent, documentListener, itemListener);
		toPanel = new ToTargetSpecifierPanel(view, clocks, parent, documentListener, itemListener);
		// The panel always starts with one through row, at index 0.
		addThrough(0);
	}

	/** Adds a through row at the index among the through rows. */
	private void addThrough(int index) {
		ThruTargetSpecifierPanel panel = new ThruTargetSpecifierPanel(view, clocks, parent, documentListener, itemListener,
				index);
		panel.addCommandListener(this);
		// The row is inserted at its place in the list; relayout then renumbers every through row.
		throughPanels.add(index, panel);
		relayout();
	}

	/** A through row asked for a row after it (120) or to be removed (122). */
	@Override
	public void accepts(FrameworkEvent event) {
		int index = throughPanels.indexOf(event.getSource());
		// Events from a panel that is no longer a through row, such as one already removed, are
		// ignored.
		if (index < 0) {
			return;
		}
		if (event.getType() == ADD_LIST_EVENT) {
			addThrough(index + 1);
		} else if (event.getType() == REMOVE_LIST_EVENT && throughPanels.size() > 1) {
			// Removal happens only while two or more rows remain, so at least one through row
			// always stays. The listener is told at the end of the method either way.
			TargetSpecifierPanel removed = throughPanels.remove(index);
			// The listener is taken off before cleanup so the removed row can send no more events
			// here.
			removed.removeCommandListener(this);
			removed.cleanup();
			relayout();
		}
		fireChanged();
	}

	/** Lays the rows: label, target field, transition label and choice, and the row's buttons. */
	private void relayout() {
		removeAll();
		int row = 0;
		addRow(fromPanel, row++);
		for (int i = 0; i < throughPanels.size(); i++) {
			// Indexes are set again on every layout so each row's index matches its place. For
			// example, removing row 1 of 3 makes the old row 2 into row 1.
			throughPanels.get(i).setIndex(i);
			addRow(throughPanels.get(i), row++);
		}
		addRow(toPanel, row++);
		GridBagConstraints filler = new GridBagConstraints();
		filler.gridy = row;
		// The empty filler on the last grid row takes all spare height, which keeps the target
		// rows at the top.
		filler.weighty = 1;
		add(new JPanel(), filler);
		revalidate();
		repaint();
	}

	private void addRow(TargetSpecifierPanel panel, int row) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = row;
		c.insets = new Insets(2, 2, 2, 4);
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 0;
		add(panel.getTargetLabel(), c);
		c.gridx = 1;
		c.weightx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		add(panel.getSelector(), c);
		c.gridx = 2;
		c.weightx = 0;
		c.fill = GridBagConstraints.NONE;
		add(panel.getTransitionLabel(), c);
		c.gridx = 3;
		add(panel.getTransitionCombo(), c);
		// Only rows with a button panel use column 4; the others leave it empty.
		if (panel.getButtonPanel() != null) {
			c.gridx = 4;
			add(panel.getButtonPanel(), c);
		}
	}

	private void fireChanged() {
		if (listener != null) {
			listener.stateChanged(new ChangeEvent(this));
		}
	}

	/** The start target as entered (its text empty when none is); null while the panel has no start field. */
	public TransitionTarget getFromTarget() {
		return fromPanel != null ? fromPanel.getTargetSpec() : null;
	}

	/** The through targets entered, in order; null when none is. */
	public List<TransitionTarget> getThroughTargets() {
		List<TransitionTarget> targets = new ArrayList<TransitionTarget>();
		for (TargetSpecifierPanel panel : throughPanels) {
			// Rows without a valid target are left out, so the list can be shorter than the number
			// of rows.
			if (panel.isTargetValid()) {
				targets.add(panel.getTargetSpec());
			}
		}
		// A null result, not an empty list, means that no through target is given.
		return targets.isEmpty() ? null : targets;
	}

	/** The end target as entered (its text empty when none is); null while the panel has no end field. */
	public TransitionTarget getToTarget() {
		return toPanel != null ? toPanel.getTargetSpec() : null;
	}

	/** Lets go of the target fields. */
	public void cleanup() {
		if (fromPanel != null) {
			fromPanel.cleanup();
		}
		for (TargetSpecifierPanel panel : throughPanels) {
			panel.removeCommandListener(this);
			panel.cleanup();
		}
		// The list is emptied only after each row has had its listener removed and been cleaned
		// up.
		throughPanels.clear();
		if (toPanel != null) {
			toPanel.cleanup();
		}
	}
}

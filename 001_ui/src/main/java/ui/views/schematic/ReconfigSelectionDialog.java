package ui.views.schematic;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import ui.boards.widgets.BaseDialog;
import ui.data.prefs.DataObject;
import ui.views.ContentView;

/**
 * Chooses the design elements that go into a reconfigurable partition: the left panel lists the
 * candidates, the right one the elements included. Elements that are included already, here or in
 * another partition of the design (the other items), are grayed out in the left panel unless "Show
 * all" is checked. A double click in the left panel, or the Include button, moves the selected
 * candidates to the right panel; Exclude moves them back.
 */
public class ReconfigSelectionDialog extends BaseDialog {

	private static final long serialVersionUID = 1L;

	/** The list of the candidates, as the click listener of the left panel reads its selection. */
	static final class CandidateList extends JList<DataObject> {
		private static final long serialVersionUID = 1L;

		CandidateList(DefaultListModel<DataObject> model) {
			super(model);
		}

		/** The candidate that the user selected last, or null. */
		DataObject getSelectedObject() {
			// When several are selected, JList returns the one with the lowest index.
			return getSelectedValue();
		}
	}

	/** The view whose icons the lists show. */
	final ContentView host;
	/** When checked, the chosen elements are shown like the others in the left panel. */
	final JCheckBox filterBox = new JCheckBox("Show all");
	/** The elements included in the partition, in the order included. */
	final Set<DataObject> selectedItems = new LinkedHashSet<>();
	/** The elements that other partitions of the design include. */
	final Set<DataObject> otherItems = new LinkedHashSet<>();
	final CandidateList tree;

	private final DefaultListModel<DataObject> candidateModel = new DefaultListModel<>();
	private final DefaultListModel<DataObject> includedModel = new DefaultListModel<>();
	private final JList<DataObject> includedList = new JList<>(includedModel);

	/**
	 * @param candidates the elements that can go into the partition
	 * @param included the elements the partition has already
	 * @param others the elements that other partitions have
	 */
	public ReconfigSelectionDialog(Component parent, ContentView host, String title,
			Collection<? extends DataObject> candidates, Collection<? extends DataObject> included,
			Collection<? extends DataObject> others) {
		super(parent, title);
		this.host = host;
		for (DataObject candidate : candidates) {
			candidateModel.addElement(candidate);
		}
		// included and others may be null, meaning none; candidates must not be.
		if (included != null) {
			selectedItems.addAll(included);
		}
		if (others != null) {
			otherItems.addAll(others);
		}
		tree = new CandidateList(candidateModel);
		init();
	}

	@Override
	protected Component createContent() {
		// One owner for both renderers and the listener, so they all read the same sets.
		ReconfigOwner owner = new ReconfigOwner(this);
		// Several candidates can be selected at once, and Include moves them together.
		tree.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		tree.setCellRenderer(new ReferenceListRenderer(owner));
		tree.addMouseListener(new SelectionClickListener(owner));
		includedList.setCellRenderer(new ReferenceListRenderer(owner));
		// Only a repaint: the box changes how candidates are drawn, not which are listed.
		filterBox.addActionListener(e -> tree.repaint());

		JButton includeButton = new JButton("Include >");
		includeButton.addActionListener(e -> includeSelection());
		JButton excludeButton = new JButton("< Exclude");
		excludeButton.addActionListener(e -> excludeSelection());
		JPanel buttons = new JPanel(new GridLayout(2, 1, 0, 5));
		buttons.add(includeButton);
		buttons.add(excludeButton);
		JPanel middle = new JPanel(new BorderLayout());
		middle.add(buttons, BorderLayout.NORTH);

		JPanel left = new JPanel(new BorderLayout());
		left.setBorder(BorderFactory.createTitledBorder("Available"));
		left.add(new JScrollPane(tree), BorderLayout.CENTER);
		left.add(filterBox, BorderLayout.SOUTH);
		JPanel right = new JPanel(new BorderLayout());
		right.setBorder(BorderFactory.createTitledBorder("Include"));
		right.add(new JScrollPane(includedList), BorderLayout.CENTER);

		JPanel content = new JPanel(new BorderLayout(5, 0));
		content.add(left, BorderLayout.WEST);
		content.add(middle, BorderLayout.CENTER);
		content.add(right, BorderLayout.EAST);
		// Fills the right panel from the elements given to the constructor.
		refreshIncluded();
		return content;
	}

	/** The candidate selected in the left panel, or null. */
	DataObject getSelectedItem() {
		return tree.getSelectedObject();
	}

	/** Moves the candidates selected in the left panel to the included elements. */
	void includeSelection() {
		// A set, so including an element twice keeps one entry in its first place. Candidates are
		// never removed from the left list.
		for (DataObject item : tree.getSelectedValuesList()) {
			selectedItems.add(item);
		}
		refreshIncluded();
	}

	/** Moves the elements selected in the right panel back out of the partition. */
	void excludeSelection() {
		for (DataObject item : includedList.getSelectedValuesList()) {
			// Removed from the set only; the element is still a candidate and can be included
			// again.
			selectedItems.remove(item);
		}
		refreshIncluded();
	}

	/** The elements the partition is to have. */
	public List<DataObject> getIncludedItems() {
		// A copy, so callers can change it without touching the dialog's set.
		return new ArrayList<>(selectedItems);
	}

	private void refreshIncluded() {
		// Rebuilt from the set each time, so the right panel keeps the order of inclusion.
		includedModel.clear();
		for (DataObject item : selectedItems) {
			includedModel.addElement(item);
		}
		// Repainted so the left panel redraws the candidates whose inclusion changed.
		tree.repaint();
	}
}

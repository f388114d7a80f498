package ui.boards.widgets;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

import ui.frmwork.resources.Resource;

/**
 * An editable list of directories: Add asks for directories with a file chooser, Remove drops the
 * selected rows, Up and Down move the selected row. Subclasses hear of edits through
 * onItemsChanged and of selections through onSelectionChanged.
 */
public class ListEditor extends JPanel {

	private static final long serialVersionUID = 1L;

	/** The component that dialogs of the editor open over. */
	protected final Component parent;

	private final String fileChooserPrompt;
	private final DefaultListModel<String> model = new DefaultListModel<String>();
	private final ListComponent list = new ListComponent(model);
	private final EditorButton addButton = new EditorButton("Add");
	private final EditorButton removeButton = new EditorButton("Remove");
	private final EditorButton upButton = new EditorButton("Up");
	private final EditorButton downButton = new EditorButton("Down");
	private ListHeaderLabel headerLabel;

	/**
	 * @param parent the component that the file chooser opens over
	 * @param fileChooserPrompt the title of the file chooser
	 * @param tooltipKey the tooltip of the list, or null
	 * @param listText the first items, or null
	 * @param mnemonicOnFlag gives the buttons mnemonics
	 */
	public ListEditor(Component parent, String fileChooserPrompt, Resource tooltipKey, String[] listText,
			boolean mnemonicOnFlag) {
		super(new BorderLayout(4, 0));
		this.parent = parent;
		// A null prompt gives "Choose Directories", which the header also shows.
		this.fileChooserPrompt = fileChooserPrompt != null ? fileChooserPrompt : "Choose Directories";
		if (tooltipKey != null)
			list.setToolTipText(tooltipKey.getDescription());
		if (listText != null) {
			for (String text : listText)
				model.addElement(text);
		}
		list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		list.setCellRenderer(createRenderer());
		list.setVisibleRowCount(5);
		list.addListSelectionListener(e -> {
			// Waits until a drag selection settles, so the buttons and subclass are told once.
			if (!e.getValueIsAdjusting()) {
				updateButtons();
				onSelectionChanged(false);
			}
		});

		if (mnemonicOnFlag) {
			addButton.setMnemonic('A');
			removeButton.setMnemonic('R');
			upButton.setMnemonic('U');
			downButton.setMnemonic('O');
		}
		addButton.addActionListener(e -> add());
		removeButton.addActionListener(e -> remove());
		upButton.addActionListener(e -> move(-1));
		downButton.addActionListener(e -> move(1));
		JPanel buttons = new JPanel(new GridLayout(0, 1, 0, 4));
		buttons.add(addButton);
		buttons.add(removeButton);
		buttons.add(upButton);
		buttons.add(downButton);
		JPanel buttonColumn = new JPanel(new BorderLayout());
		buttonColumn.add(buttons, BorderLayout.NORTH);

		add(new JScrollPane(list), BorderLayout.CENTER);
		add(buttonColumn, BorderLayout.EAST);
		setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
		updateButtons();
	}

	/**
	 * @param iconTooltip the tool tip of the header over the list
	 * @param showHeader shows the header (the chooser prompt) over the list
	 */
	public ListEditor(Component parent, String fileChooserPrompt, String iconTooltip, Resource tooltipKey,
			String[] listText, boolean mnemonicOnFlag, boolean showHeader) {
		this(parent, fileChooserPrompt, tooltipKey, listText, mnemonicOnFlag);
		if (showHeader) {
			ListHeaderLabel header = getHeaderLabel();
			header.setToolTipText(iconTooltip);
			add(header, BorderLayout.NORTH);
		}
	}

	/** The renderer of the rows; subclasses show their items in their own way. */
	protected DefaultListCellRenderer createRenderer() {
		return new DefaultListCellRenderer();
	}

	/** Called when the selection changes; isEdit tells that an edit caused it. */
	protected void onSelectionChanged(boolean isEdit) {
	}

	/** Called after items were added, removed or moved. */
	protected void onItemsChanged() {
	}

	/** Called after items were added (removeMode false) or removed (true). */
	protected void onListChanged(boolean removeMode) {
	}

	/** Called after the selected items were removed. */
	protected void onRemove() {
	}

	/** Called after the selected item moved up. */
	protected void onMoveUp() {
	}

	/** Called after the selected item moved down. */
	protected void onMoveDown() {
	}

	public EditorButton getAddButton() {
		return addButton;
	}

	public EditorButton getRemoveButton() {
		return removeButton;
	}

	public EditorButton getUpButton() {
		return upButton;
	}

	public EditorButton getDownButton() {
		return downButton;
	}

	/** The items of the list, in their order. */
	public Vector<String> getValues() {
		// A new Vector is returned, so changing it does not change the list.
		return new Vector<String>(getItems());
	}

	/** The list holds exactly these items. */
	public void setValues(List<String> values) {
		setItems(values);
	}

	/**
	 * The title line over the list, made on first use (the list has none until then); it shows
	 * the chooser prompt and its mnemonic focuses the list.
	 */
	public ListHeaderLabel getHeaderLabel() {
		if (headerLabel == null) {
			// The header reads the prompt plus a colon; the label focuses the list.
			headerLabel = new ListHeaderLabel(fileChooserPrompt + ":");
			headerLabel.setLabelFor(list);
			add(headerLabel, BorderLayout.NORTH);
			revalidate();
		}
		return headerLabel;
	}

	public ListComponent getListComponent() {
		return list;
	}

	public DefaultListModel<String> getModel() {
		return model;
	}

	public DefaultListModel<String> getListModel() {
		return model;
	}

	public ArrayList<String> getItems() {
		ArrayList<String> items = new ArrayList<String>();
		for (int i = 0; i < model.size(); i++)
			items.add(model.get(i));
		return items;
	}

	public void setItems(Collection<String> items) {
		// A null collection leaves the list empty.
		model.clear();
		if (items != null) {
			for (String item : items)
				model.addElement(item);
		}
		updateButtons();
	}

	/** The items, which are paths. */
	public ArrayList<String> getPaths() {
		return getItems();
	}

	public void setPaths(Collection<String> paths) {
		setItems(paths);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		list.setEnabled(enabled);
		addButton.setEnabled(enabled);
		// Add follows the enabled state alone; the other buttons also depend on the selection.
		updateButtons();
	}

	/** Asks for directories and adds those that the list does not hold after the selected row. */
	protected void add() {
		JFileChooser chooser = new JFileChooser();
		chooser.setDialogTitle(fileChooserPrompt);
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		chooser.setMultiSelectionEnabled(true);
		if (chooser.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION)
			return;
		// New rows go after the last selected row, or at the end when nothing is selected.
		int index = list.getMaxSelectionIndex() >= 0 ? list.getMaxSelectionIndex() + 1 : model.size();
		List<Integer> added = new ArrayList<Integer>();
		for (File file : chooser.getSelectedFiles()) {
			String path = file.getPath();
			// Paths already in the list are skipped: with [a, b], row 0 selected, choosing c and a
			// gives [a, c, b].
			if (!model.contains(path)) {
				model.add(index, path);
				// Each inserted row moves the point on, so the chosen paths keep the chooser's
				// order.
				added.add(index++);
			}
		}
		// Choosing only known paths changes nothing, and no callback runs.
		if (added.isEmpty())
			return;
		// The added rows are consecutive, so one interval selects them all.
		list.setSelectionInterval(added.get(0), added.get(added.size() - 1));
		onItemsChanged();
		onListChanged(false);
		onSelectionChanged(true);
	}

	private void remove() {
		int[] selected = list.getSelectedIndices();
		if (selected.length == 0)
			return;
		// Removing from the highest index down keeps the lower indices valid: removing rows 1 and
		// 3 upward would drop row 4 instead of 3.
		for (int i = selected.length - 1; i >= 0; i--)
			model.remove(selected[i]);
		onItemsChanged();
		onRemove();
		onListChanged(true);
		onSelectionChanged(true);
	}

	private void move(int offset) {
		// With several rows selected only the lowest would move, but Up and Down are enabled only
		// for a single selection.
		int index = list.getSelectedIndex();
		int target = index + offset;
		// A move past either end, or with nothing selected, does nothing.
		if (index < 0 || target < 0 || target >= model.size())
			return;
		String item = model.remove(index);
		model.add(target, item);
		// The selection follows the moved item.
		list.setSelectedIndex(target);
		onItemsChanged();
		if (offset < 0)
			onMoveUp();
		else
			onMoveDown();
		onSelectionChanged(true);
	}

	private void updateButtons() {
		boolean enabled = isEnabled();
		int index = list.getSelectedIndex();
		boolean single = list.getSelectedIndices().length == 1;
		removeButton.setEnabled(enabled && index >= 0);
		upButton.setEnabled(enabled && single && index > 0);
		// Down needs a row below the selected one.
		downButton.setEnabled(enabled && single && index >= 0 && index < model.size() - 1);
	}

	/** A button of the editor; one that is not available is not shown. */
	public static class EditorButton extends JButton {

		private static final long serialVersionUID = 1L;

		EditorButton(String text) {
			super(text);
		}

		public void setAvailable(boolean available) {
			// Hides rather than disables; updateButtons still sets its enabled state.
			setVisible(available);
		}
	}

	/**
	 * The list of an editor; its mnemonic moves the focus to it, as a label's mnemonic moves the
	 * focus to its component.
	 */
	public static class ListComponent extends JList<String> {

		private static final long serialVersionUID = 1L;

		private static final String FOCUS_ACTION = "focusList";

		ListComponent(DefaultListModel<String> model) {
			super(model);
		}

		public void setMnemonic(char mnemonic) {
			KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.getExtendedKeyCodeForChar(mnemonic),
					InputEvent.ALT_DOWN_MASK);
			// Bound for the whole window, so Alt with the mnemonic focuses the list from any field
			// of the window.
			getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(stroke, FOCUS_ACTION);
			getActionMap().put(FOCUS_ACTION, new AbstractAction() {
				private static final long serialVersionUID = 1L;

				@Override
				public void actionPerformed(ActionEvent e) {
					requestFocusInWindow();
				}
			});
		}
	}
}

package ui.boards.widgets;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;

import ui.frmwork.resources.Resource;
import ui.utils.swing.filterlist.FilterableList;

/**
 * An editable list with a filter: Add (which subclasses define), Remove, Move Up and, in a stand
 * alone editor, Refresh All. Every edit is reported to the action listeners, with the command
 * "add", "remove", "move" or "refresh".
 */
public class ListEditor2 extends JPanel {

	private static final long serialVersionUID = 1L;

	/** The component that dialogs of the editor open over. */
	protected final Component parent;

	protected final JButton addButton;
	protected final JButton removeButton;
	protected final JButton moveButton;
	protected final JButton refreshButton;

	private final String title;
	private final Resource resource;
	private final DefaultListModel<Object> listModel = new DefaultListModel<Object>();
	private final FilterableList list;
	/**
	 * Listeners may add or remove listeners while fireAction runs; each loop walks a snapshot, so
	 * this cannot throw ConcurrentModificationException.
	 */
	private final List<ActionListener> actionListeners = new CopyOnWriteArrayList<ActionListener>();

	/**
	 * @param parent the component that dialogs open over
	 * @param title the title of the editor and of its dialogs, or null
	 * @param resource the description of the list, or null
	 * @param minVisible keeps a few rows visible however little room there is
	 * @param isStandAlone gives the editor a Refresh All button of its own
	 */
	public ListEditor2(Component parent, String title, Resource resource, boolean minVisible,
			boolean isStandAlone) {
		super(new BorderLayout(4, 0));
		this.parent = parent;
		this.title = title;
		this.resource = resource;
		// This runs from the constructor, before subclass fields are set. The default needs
		// listModel, which is built with the field, and resource, which is assigned on the line
		// above.
		this.list = createFilterList();
		list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// Six rows when minVisible is set, else four. With minVisible, the scroll pane's minimum
		// size follows this count.
		list.setVisibleRowCount(minVisible ? 6 : 4);
		if (resource != null)
			list.setToolTipText(resource.getDescription());
		list.addListSelectionListener(e -> {
			// Drags and other adjusting events are skipped, so the buttons update once per
			// finished selection.
			if (!e.getValueIsAdjusting())
				updateButtons();
		});

		// getAddText and its resource are read during construction. An override sees the subclass
		// fields still unset.
		addButton = new JButton(getAddText());
		Resource addResource = getAddTextResource();
		if (addResource != null)
			addButton.setToolTipText(addResource.getDescription());
		addButton.addActionListener(e -> {
			add();
			// "add" is reported after every click, whether or not add() put anything in the list.
			fireAction("add");
		});
		removeButton = new JButton("Remove");
		removeButton.addActionListener(e -> remove());
		moveButton = new JButton("Move Up");
		moveButton.addActionListener(e -> moveUp());
		JPanel buttons = new JPanel(new GridLayout(0, 1, 0, 4));
		buttons.add(addButton);
		buttons.add(removeButton);
		buttons.add(moveButton);
		// If getRefreshText returns null, there is no Refresh All button and refreshButton stays
		// null. Every use checks for that.
		if (isStandAlone && getRefreshText() != null) {
			refreshButton = new JButton(getRefreshText());
			Resource refreshResource = getRefreshTextResource();
			if (refreshResource != null)
				refreshButton.setToolTipText(refreshResource.getDescription());
			refreshButton.addActionListener(e -> create());
			buttons.add(refreshButton);
		} else {
			refreshButton = null;
		}
		JPanel buttonColumn = new JPanel(new BorderLayout());
		buttonColumn.add(buttons, BorderLayout.NORTH);

		JScrollPane scrollPane = new JScrollPane(list);
		if (minVisible)
			scrollPane.setMinimumSize(scrollPane.getPreferredSize());
		add(scrollPane, BorderLayout.CENTER);
		add(buttonColumn, BorderLayout.EAST);
		if (title != null)
			setBorder(BorderFactory.createTitledBorder(title));
		// Subclasses set their own state after this constructor, so their updateButtons is not
		// called here: with nothing selected, only Add and Refresh All are enabled.
		removeButton.setEnabled(false);
		moveButton.setEnabled(false);
	}

	// --------------------------------------------------------------------------------
	// What subclasses define
	// --------------------------------------------------------------------------------

	/** The filterable list that shows the model; called once, while the editor is built. */
	protected FilterableList createFilterList() {
		return new FilterableList(getListModel(), resource);
	}

	/** Adds items; by default asks for one value in a dialog. */
	protected void add() {
		Object value = JOptionPane.showInputDialog(parent, getAddText(), title != null ? title : getAddText(),
				JOptionPane.PLAIN_MESSAGE);
		// Cancel returns null, and blank input is dropped. Other input is trimmed, so "  a " is
		// added as "a".
		if (value != null && !value.toString().trim().isEmpty())
			addValue(value.toString().trim());
	}

	protected String getAddText() {
		return getAddLabel();
	}

	protected String getAddLabel() {
		return "Add";
	}

	protected Resource getAddTextResource() {
		return getAddResource();
	}

	protected Resource getAddResource() {
		return null;
	}

	protected String getRefreshText() {
		return "Refresh All";
	}

	protected Resource getRefreshTextResource() {
		return null;
	}

	/** The action of the Refresh All button. */
	protected void create() {
		onRefreshAll();
	}

	/** Tells the listeners that everything should be loaded again. */
	protected void onRefreshAll() {
		fireAction("refresh");
	}

	/** Called after the given items were removed. */
	protected void onRemove(ArrayList<Object> removedList) {
	}

	protected void updateButtons() {
		boolean enabled = isEnabled();
		int index = list.getSelectedIndex();
		addButton.setEnabled(enabled);
		removeButton.setEnabled(enabled && index >= 0);
		// Move Up needs exactly one selected row below the first. getSelectedIndex gives the
		// lowest selected index.
		moveButton.setEnabled(enabled && list.getSelectedIndices().length == 1 && index > 0);
		if (refreshButton != null)
			refreshButton.setEnabled(enabled);
	}

	// --------------------------------------------------------------------------------
	// The list
	// --------------------------------------------------------------------------------

	public FilterableList getList() {
		return list;
	}

	public DefaultListModel<Object> getListModel() {
		return listModel;
	}

	public int getSelectedIndex() {
		return list.getSelectedIndex();
	}

	public String getTitle() {
		return title;
	}

	public JButton getMoveButton() {
		return moveButton;
	}

	@SuppressWarnings("unchecked")
	public void setListCellRenderer(ListCellRenderer<?> renderer) {
		list.setCellRenderer((ListCellRenderer<Object>) renderer);
	}

	public void addActionListener(ActionListener listener) {
		actionListeners.add(listener);
	}

	public void removeActionListener(ActionListener listener) {
		actionListeners.remove(listener);
	}

	/** Adds a value at the end, unless the list holds it. */
	public void addValue(String value) {
		// Duplicates are found with equals against the model. A new value becomes the only
		// selection.
		if (!listModel.contains(value)) {
			listModel.addElement(value);
			list.setSelectedIndex(listModel.size() - 1);
			updateButtons();
		}
	}

	public void setValues(Collection<String> values) {
		// setValues keeps duplicates, and a null collection just empties the list.
		listModel.clear();
		if (values != null) {
			for (String value : values)
				listModel.addElement(value);
		}
		updateButtons();
	}

	/** The items as text, in their order. */
	public List<String> getValues() {
		List<String> values = new ArrayList<String>();
		for (int i = 0; i < listModel.size(); i++)
			values.add(String.valueOf(listModel.get(i)));
		return values;
	}

	public void clear() {
		listModel.clear();
		updateButtons();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		list.setEnabled(enabled);
		updateButtons();
	}

	private void remove() {
		int[] selected = list.getSelectedIndices();
		if (selected.length == 0)
			return;
		ArrayList<Object> removed = new ArrayList<Object>();
		// Removing from the highest index down keeps the lower indices valid. Inserting at 0 keeps
		// the removed items in list order. For example, if rows 1 and 3 are selected, row 3 goes
		// first, then row 1, and removed holds row 1's item, then row 3's.
		for (int i = selected.length - 1; i >= 0; i--)
			removed.add(0, listModel.remove(selected[i]));
		// Subclasses hear of the removal before the listeners get "remove".
		onRemove(removed);
		updateButtons();
		fireAction("remove");
	}

	private void moveUp() {
		int index = list.getSelectedIndex();
		if (index <= 0)
			return;
		Object item = listModel.remove(index);
		listModel.add(index - 1, item);
		// The selection follows the moved item. The selection listener then updates the buttons.
		list.setSelectedIndex(index - 1);
		fireAction("move");
	}

	private void fireAction(String command) {
		ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command);
		// Listeners run in the order they were added, on the caller's thread.
		for (ActionListener listener : actionListeners)
			listener.actionPerformed(event);
	}
}

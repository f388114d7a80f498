package ui.boards.widgets;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.prefs.HighlightManager;
import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.views.ProjectView;

/**
 * A panel with a list of commands (Tcl commands, waivers) of a project view.
 * <p>
 * The list is made with the panel; a subclass sets its model ({@link #setModel}) and may call
 * {@link #initialize()} (which takes the cell selection and highlight manager the subclass set, or
 * makes its own) and then {@link #finishInit()}: from then on the rows the user selects go into
 * the cell selection, and {@link #refresh()} selects the rows of the objects the cell selection
 * holds. The popup menu of the list is filled by {@link #populatePopupMenu}.
 */
public class CommandListPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/** The view the list belongs to. */
	protected final ProjectView projectView;

	/** The view that gives the icons of the toolbar (the owning view). */
	public final ProjectView iconSource;

	/** The list of commands. */
	protected final JList list;

	/** The selection the rows of the list share; set by initialize. */
	protected CellSelection cellSelection;

	/** The highlight of the objects; set by initialize. */
	protected HighlightManager highlightManager;

	private final Resource resource;

	/** Whether the rows the user selects go into the cell selection. */
	private final boolean tracksSelection;

	private boolean initialized;

	/** Set while refresh selects the rows, so that doesn't go back into the cell selection. */
	private boolean adjusting;


	public CommandListPanel(ProjectView view, Resource resource) {
		this(view, true, resource);
	}


	/**
	 * @param tracksSelection whether the rows the user selects become the cell selection (once
	 *            initialized)
	 */
	public CommandListPanel(ProjectView view, boolean tracksSelection, Resource resource) {
		super(new BorderLayout());
		this.projectView = view;
		this.iconSource = view;
		this.resource = resource;
		this.tracksSelection = tracksSelection;
		list = new JList(new DefaultListModel());
		list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// The popup trigger comes with the press on some platforms and with the release on others,
		// so both are checked.
		list.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent event) {
				showPopup(event);
			}

			@Override
			public void mouseReleased(MouseEvent event) {
				showPopup(event);
			}
		});
		list.addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent event) {
				// Only the last event of a drag or key series gets through, so the cell selection
				// is set once per gesture and not once per row passed.
				if (!event.getValueIsAdjusting())
					onListSelection();
			}
		});
		add(new JScrollPane(list), BorderLayout.CENTER);
	}


	public Resource getResource() {
		return resource;
	}


	public JList getList() {
		return list;
	}


	// ------------------------------------------------------------------
	// Initialization
	// ------------------------------------------------------------------

	/**
	 * Readies the selection: the cell selection and highlight manager the subclass set, or new ones.
	 */
	protected void initialize() {
		// A selection set by the subclass is kept; otherwise the view's shared selection is used,
		// and a private one only when the view has none.
		if (cellSelection == null)
			cellSelection = projectView != null && projectView.getSelection() != null ? projectView.getSelection()
					: new CellSelection();
		// refresh stays a plain repaint until this flag is set, by either initialize or
		// finishInit.
		initialized = true;
	}


	/** Ends the initialization: shows the selection the cell selection holds. */
	protected void finishInit() {
		initialized = true;
		refresh();
	}


	// ------------------------------------------------------------------
	// The model
	// ------------------------------------------------------------------

	public void setModel(ListModel model) {
		list.setModel(model);
		// The new rows get the rows of the cell selection selected again.
		refresh();
	}


	public ListModel getModel() {
		return list.getModel();
	}


	/** Fills the list anew with the items. */
	public void setItems(Iterator<?> items) {
		resetModel(items);
		refresh();
	}


	/** Makes the list model anew for the items (see resetList). */
	protected void resetModel(Iterator i) {
		resetList(i);
	}


	/** Makes the list model anew: a plain model of the items by default. */
	protected void resetList(Iterator items) {
		DefaultListModel model = new DefaultListModel();
		while (items != null && items.hasNext())
			model.addElement(items.next());
		// The model is only replaced here; setItems calls refresh afterwards to select the rows
		// again.
		list.setModel(model);
	}


	/** The object of the row (see getItemAt). */
	public DataObject getObjectAt(int index) {
		return getItemAt(index);
	}


	/** The element of the row when it is an object of the design; null otherwise. */
	public DataObject getItemAt(int index) {
		ListModel model = list.getModel();
		if (index < 0 || index >= model.getSize())
			return null;
		Object element = model.getElementAt(index);
		return element instanceof DataObject ? (DataObject) element : null;
	}


	// ------------------------------------------------------------------
	// Selection
	// ------------------------------------------------------------------

	/**
	 * Selects the rows of the objects the cell selection holds and scrolls the first of them into
	 * view.
	 */
	protected void refresh() {
		// Before initialization, or when the list doesn't track the selection, the rows the user
		// selected stay as they are.
		if (!initialized || cellSelection == null || !tracksSelection) {
			list.repaint();
			return;
		}
		// While set, onListSelection ignores the events below, so selecting rows from the cell
		// selection is not sent back into it as a new selection. It is reset in finally, so a
		// failing isSelected doesn't leave the list ignoring the user.
		adjusting = true;
		try {
			ListSelectionModel selection = list.getSelectionModel();
			// The clear and the adds are reported as adjusting events, which the listener skips.
			// The one final event comes when adjusting ends below, while the adjusting flag is
			// still set.
			selection.setValueIsAdjusting(true);
			selection.clearSelection();
			DataObject first = null;
			// Every row whose object is selected is selected, so an object listed twice gets both
			// rows.
			for (int i = 0; i < list.getModel().getSize(); i++) {
				DataObject object = getObjectAt(i);
				if (object != null && cellSelection.isSelected(object)) {
					selection.addSelectionInterval(i, i);
					if (first == null)
						first = object;
				}
			}
			selection.setValueIsAdjusting(false);
			if (first != null)
				ensureSelectionVisible(first);
		} finally {
			adjusting = false;
		}
		list.repaint();
	}


	/** Scrolls the row of the object into view. */
	protected void ensureSelectionVisible(DataObject selected) {
		for (int i = 0; i < list.getModel().getSize(); i++) {
			// The first row whose object equals the given one is scrolled to; a null object
			// scrolls nothing.
			if (selected != null && selected.equals(getObjectAt(i))) {
				list.ensureIndexIsVisible(i);
				return;
			}
		}
	}


	private void onListSelection() {
		// This runs before the guard, so the copy action also follows rows that refresh selected.
		updateCopyState();
		if (adjusting || !initialized || !tracksSelection || cellSelection == null)
			return;
		// A copy of the selected objects goes to the cell selection, with this panel as the
		// source.
		cellSelection.select(new ArrayList<DataObject>(getSelectedItems()), this);
	}


	/** Called when the selected rows changed, to enable the copy action; nothing by default. */
	protected void updateCopyState() {
	}


	/** The action that copies the selected commands; none by default. */
	public AbstractAction getCopyAction() {
		return null;
	}


	/** The objects of the selected rows, in list order. */
	public List<DataObject> getSelectedItems() {
		List<DataObject> items = new ArrayList<DataObject>();
		for (int index : list.getSelectedIndices()) {
			DataObject object = getObjectAt(index);
			if (object != null)
				items.add(object);
		}
		return items;
	}


	/**
	 * The selected objects of that kind. The list holds commands whose kind the design database may
	 * not know (NONE): those are taken as of the kind asked for.
	 */
	public Collection<DataObject> getItemsOfType(DataType type) {
		List<DataObject> items = new ArrayList<DataObject>();
		for (DataObject object : getSelectedItems()) {
			Object kind = object.getKind();
			// A null type takes every selected object, and so does a command whose kind is null or
			// NONE.
			if (type == null || kind == null || kind == DataType.NONE || kind.equals(type))
				items.add(object);
		}
		return items;
	}


	/** The selected objects of that kind (see getItemsOfType). */
	public Collection<DataObject> getSelectedObjects(DataType type) {
		return getItemsOfType(type);
	}


	/** The object of the lead selected row; null when none is selected. */
	public DataObject getActiveItem() {
		// The lead row can be one the user just deselected with a control-click. getSelectedIndex
		// then gives the lowest selected row, or -1, for which getObjectAt gives null.
		return getObjectAt(list.getLeadSelectionIndex() >= 0 && list.isSelectedIndex(list.getLeadSelectionIndex())
				? list.getLeadSelectionIndex() : list.getSelectedIndex());
	}


	/** The name of the active item; empty when none is selected. */
	public String getActiveItemName() {
		DataObject item = getActiveItem();
		return item == null ? "" : item.getName();
	}


	/** Selects all rows. */
	public void selectAll() {
		int size = list.getModel().getSize();
		// An empty list gets no selection call at all.
		if (size > 0)
			list.setSelectionInterval(0, size - 1);
	}


	// ------------------------------------------------------------------
	// Popup menu
	// ------------------------------------------------------------------

	/** Fills the popup menu of the list (see populateMenu). */
	protected void populatePopupMenu(JPopupMenu menu) {
		populateMenu(menu);
	}


	/** Fills the popup menu of the list; nothing by default. */
	protected void populateMenu(JPopupMenu menu) {
	}


	private void showPopup(MouseEvent event) {
		if (!SwingUtils.isPopupTrigger(event))
			return;
		// locationToIndex gives the nearest row, so a click below the last row counts as on it; -1
		// only when the list is empty.
		int row = list.locationToIndex(event.getPoint());
		// A click on an unselected row makes it the only selection; a click on a selected row
		// keeps the whole selection, so the menu acts on all of it.
		if (row >= 0 && !list.isSelectedIndex(row))
			list.setSelectedIndex(row);
		JPopupMenu menu = new JPopupMenu();
		populatePopupMenu(menu);
		// A menu that populatePopupMenu left empty is not shown.
		if (menu.getComponentCount() > 0)
			menu.show(list, event.getX(), event.getY());
	}
}

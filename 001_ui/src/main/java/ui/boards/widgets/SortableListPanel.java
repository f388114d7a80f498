package ui.boards.widgets;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;
import ui.views.ProjectView;

/**
 * A panel with a list (sorted when its model is a sorting model) of the items a dialog shows. The
 * subclass sets the model ({@link #setModel}), readies the list ({@link #setupList()}) and fills
 * it in {@link #fillList}, which {@link #setItems} calls.
 */
public class SortableListPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/** The view the list belongs to. */
	protected final ProjectView view;

	/** The list. */
	protected final JList listComponent = new JList();

	private final Resource resource;

	/** The dialog that shows the panel, when there is one. */
	private Component dialog;

	private boolean setUp;


	public SortableListPanel(ProjectView view, Resource resource) {
		super(new BorderLayout());
		this.view = view;
		this.resource = resource;
		// An empty plain model, so the list has a model before setModel or fillList is called.
		listComponent.setModel(new DefaultListModel());
	}


	public Resource getResource() {
		return resource;
	}


	public JList getList() {
		return listComponent;
	}


	/** Sets the model of the list (a sorting model keeps the items in its order). */
	public void setModel(ListModel model) {
		listComponent.setModel(model);
	}


	/** Places the list in the panel, in a scroll pane; a second call does nothing. */
	public void setupList() {
		// Guards against adding a second scroll pane around the same list.
		if (setUp) {
			return;
		}
		setUp = true;
		listComponent.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// The list is named after the resource, or "list" when there is none.
		listComponent.setName(resource == null ? "list" : String.valueOf(resource));
		add(new JScrollPane(listComponent), BorderLayout.CENTER);
	}


	/** The dialog that shows the panel. */
	public void setDialog(Component dialog) {
		this.dialog = dialog;
	}


	public Component getDialog() {
		return dialog;
	}


	/** Fills the list anew with the items (see fillList). */
	public void setItems(Iterator<?> items) {
		fillList(items);
	}


	/**
	 * Fills the list with the items: a plain model of them by default. A subclass with a model of
	 * its own fills that one.
	 */
	protected void fillList(Iterator it) {
		DefaultListModel model = new DefaultListModel();
		// A null iterator gives an empty list.
		while (it != null && it.hasNext()) {
			model.addElement(it.next());
		}
		// The new plain model replaces any model that setModel gave the list, a sorting one too.
		listComponent.setModel(model);
		// A new model has no selection, so the first row is selected when there is one.
		refreshList(true);
	}


	/**
	 * Shows the list anew after its items changed; with selectFirst the first item is selected
	 * when none is.
	 */
	public void refreshList(boolean selectFirst) {
		// An existing selection is kept; with an empty model nothing is selected.
		if (selectFirst && listComponent.getSelectedIndex() < 0 && listComponent.getModel().getSize() > 0) {
			listComponent.setSelectedIndex(0);
		}
		listComponent.revalidate();
		listComponent.repaint();
	}


	/** The object of the row; null when the row holds none. */
	public DataObject getElementAt(int index) {
		// Rows outside the model give null rather than an exception.
		if (index < 0 || index >= listComponent.getModel().getSize()) {
			return null;
		}
		Object element = listComponent.getModel().getElementAt(index);
		// A row holding something other than a DataObject also gives null.
		return element instanceof DataObject ? (DataObject) element : null;
	}
}

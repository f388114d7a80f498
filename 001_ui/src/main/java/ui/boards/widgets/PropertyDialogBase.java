package ui.boards.widgets;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

import com.jidesoft.grid.Property;

import ui.frmwork.resources.Resource;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.filterlist.FilterableList;

/**
 * A dialog that chooses properties of a property sheet by name: the list of the names (narrowed
 * by its filter field) that the subclass's list model gives, with buttons to add a property
 * (onAdd) and to find a name; OK runs the task of the dialog with the names chosen.
 */
public abstract class PropertyDialogBase extends BaseDialog {

	private static final long serialVersionUID = 1L;

	/** Option: the Add button is shown. */
	public static final int SHOW_ADD = 1;
	/** Option: the Find button is shown. */
	public static final int SHOW_FIND = 2;
	/** Option: more than one name may be chosen. */
	public static final int MULTIPLE_SELECTION = 4;

	/** The names the list starts with. */
	protected final AbstractList<String> predefinedNames;
	/** The properties of the sheet; the dialog adds the ones it defines. */
	protected final ArrayList<Property> addedProperties;
	/**
	 * Bits of SHOW_ADD, SHOW_FIND and MULTIPLE_SELECTION combined with |: 5 shows Add and allows
	 * several names, 0 shows neither button and allows one name.
	 */
	protected final int options;
	protected ListModel listModel;
	/** The list of the names (a FilterableList). */
	protected JComponent list;
	protected JButton addButton;
	protected JButton findButton;
	private final List<String> chosenNames = new ArrayList<String>();

	protected PropertyDialogBase(Dialog parent, String title, AbstractList<String> properties,
			ArrayList<Property> props, int options) {
		super(parent, title);
		this.predefinedNames = properties != null ? properties : new ArrayList<String>();
		this.addedProperties = props != null ? props : new ArrayList<Property>();
		this.options = options;
		// Called from this constructor, before a subclass's own fields are set, so createListModel
		// may rely only on predefinedNames, addedProperties and options.
		createListModel();
		FilterableList names = new FilterableList(listModel, (Resource) null);
		names.setSelectionMode((options & MULTIPLE_SELECTION) != 0 ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
				: ListSelectionModel.SINGLE_SELECTION);
		list = names;
		addButton = new JButton("Add...");
		addButton.addActionListener(e -> onAdd());
		addButton.setVisible((options & SHOW_ADD) != 0);
		findButton = new JButton("Find");
		findButton.addActionListener(e -> onFind());
		findButton.setVisible((options & SHOW_FIND) != 0);
		initDialog();
	}

	/** Makes listModel, the names of the list. */
	protected abstract void createListModel();

	@Override
	protected Component createMainPanel() {
		// list is a FilterableList as set in the constructor; a subclass that replaces it with
		// another component breaks this cast and those in onFind and getSelectedNames.
		FilterableList names = (FilterableList) list;
		JPanel panel = new JPanel(new BorderLayout(0, 4));
		if (names.getFilterField() != null) {
			panel.add(names.getFilterField(), BorderLayout.NORTH);
		}
		panel.add(new ScrollPaneFactory(names), BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEADING, 4, 0));
		buttons.add(addButton);
		buttons.add(findButton);
		panel.add(buttons, BorderLayout.SOUTH);
		return panel;
	}

	/** Defines a new property; the subclass adds it. */
	protected void onAdd() {
	}

	/** Moves to the filter field, to find a name by typing it. */
	protected void onFind() {
		FilterableList names = (FilterableList) list;
		if (names.getFilterField() != null && names.getFilterField().getTextField() != null) {
			names.getFilterField().getTextField().selectAll();
			names.getFilterField().getTextField().requestFocusInWindow();
		}
	}

	/** The names chosen in the list. */
	public List<String> getSelectedNames() {
		List<String> selected = new ArrayList<String>();
		for (Object value : ((FilterableList) list).getSelectedValuesList()) {
			// String.valueOf turns a null entry into "null".
			selected.add(String.valueOf(value));
		}
		return selected;
	}

	/** The names chosen when the dialog was confirmed. */
	public List<String> getChosenNames() {
		return chosenNames;
	}

	/** The work of OK: the names chosen are kept for the caller. */
	public void runTask() {
		// Cleared first, so confirming again replaces the names instead of adding to them.
		chosenNames.clear();
		chosenNames.addAll(getSelectedNames());
	}

	@Override
	protected void onOk() {
		// The names are taken before the base class handles OK, while the list still holds the
		// selection.
		runTask();
		super.onOk();
	}
}

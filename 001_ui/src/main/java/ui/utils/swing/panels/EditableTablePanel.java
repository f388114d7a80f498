package ui.utils.swing.panels;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.table.BaseTable;

/**
 * A table whose rows the user edits in place, with buttons to add a row, remove the selected rows
 * and move the selected row up or down. Subclasses make the table (createTable) and change their
 * model in addRow, removeSelectedRow, moveRowUp and moveRowDown; the panel is built when they call
 * init, and the buttons follow the selection (updateButtons).
 */
public abstract class EditableTablePanel extends LayoutPanel {

	private static final long serialVersionUID = 1L;

	private final String title;
	private final Resource resource;
	private BaseTable table;
	private ResourceJideButton addButton;
	private ResourceJideButton removeButton;
	private ResourceJideButton moveUpButton;
	private ResourceJideButton moveDownButton;

	/**
	 * Builds nothing; subclasses call init once their own fields are set, since init calls
	 * createTable.
	 */
	public EditableTablePanel(String title, Resource resource) {
		super(new BorderLayout(4, 4));
		this.title = title;
		this.resource = resource;
	}

	/** Builds the panel: the title, the table in a scroll pane and the buttons beside it. */
	protected void init() {
		table = createTable();
		// Several rows may be selected; the move buttons then turn off.
		table.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		table.getSelectionModel().addListSelectionListener(e -> {
			// Only the final selection event updates the buttons, not each one while the selection
			// is dragged.
			if (!e.getValueIsAdjusting()) {
				updateButtons();
			}
		});
		if (title != null && !title.isEmpty()) {
			add(new ResourceLabel(title, resource), BorderLayout.NORTH);
		}
		add(new JScrollPane(table), BorderLayout.CENTER);

		addButton = createButton(IconSet.ADD, "Add", () -> addRow());
		removeButton = createButton(IconSet.REMOVE_ROW, "Remove", () -> {
			// An edit in progress is stopped first, so the editor is not left on a removed row.
			if (table.getCellEditor() != null) {
				table.getCellEditor().stopCellEditing();
			}
			removeSelectedRow();
		});
		moveUpButton = createButton(IconSet.MOVEUP, "Move Up", () -> moveRowUp());
		moveDownButton = createButton(IconSet.MOVEDOWN, "Move Down", () -> moveRowDown());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEADING, 2, 0));
		buttons.setOpaque(false);
		buttons.add(addButton);
		buttons.add(removeButton);
		// The move buttons are always made and updated; they are only left off the panel when rows
		// cannot move.
		if (isMovable()) {
			buttons.add(moveUpButton);
			buttons.add(moveDownButton);
		}
		add(buttons, BorderLayout.SOUTH);
		// With nothing selected yet, Remove and both moves start disabled; Add is never disabled.
		updateButtons();
	}

	private ResourceJideButton createButton(IconSet icon, String text, Runnable action) {
		ResourceJideButton button = new ResourceJideButton(icon, text, resource);
		button.addActionListener(e -> {
			action.run();
			// Each action updates the buttons, as it may change the rows without changing the
			// selection.
			updateButtons();
		});
		return button;
	}

	protected abstract BaseTable createTable();

	/** Whether the rows can be moved up and down (the panel then shows the move buttons). */
	protected boolean isMovable() {
		return true;
	}

	protected abstract void addRow();

	protected abstract void removeSelectedRow();

	protected abstract void moveRowUp();

	protected abstract void moveRowDown();

	/**
	 * Enables the buttons for the selection: remove with any rows selected, the moves with one row
	 * that can move that way.
	 */
	protected void updateButtons() {
		// Before init there are no buttons, so nothing is done.
		if (table == null) {
			return;
		}
		int selected = table.getSelectedRowCount();
		int row = table.getSelectedRow();
		removeButton.setEnabled(selected > 0);
		moveUpButton.setEnabled(selected == 1 && row > 0);
		// getSelectedRow is the first selected row, -1 with none. Example: 5 rows, row 4 selected:
		// down off, up on.
		moveDownButton.setEnabled(selected == 1 && row >= 0 && row < table.getRowCount() - 1);
	}

	public BaseTable getTable() {
		return table;
	}

	public ResourceJideButton getAddButton() {
		return addButton;
	}

	public ResourceJideButton getRemoveButton() {
		return removeButton;
	}

	public ResourceJideButton getMoveUpButton() {
		return moveUpButton;
	}

	public ResourceJideButton getMoveDownButton() {
		return moveDownButton;
	}

	public String getTitle() {
		return title;
	}

	public Resource getResource() {
		return resource;
	}
}

/*
 * Editable list of environment variables for EnvVarsDialog, backed by an EnvVarsTableModel built
 * from the dialog's run configuration. Rows can be added and removed but not reordered, and a new
 * row is opened for editing in its name column right after it is added.
 */
package ui.runconfig.dialog;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import ui.utils.table.BaseTable;
import ui.utils.table.TableHelper;
import ui.utils.swing.panels.ListEditPanel;

class EnvVarsListPanel extends ListEditPanel{

	/**
	 * Assigned when createTable runs, and read by the dialog to collect the edited entries.
	 */
	EnvVarsTableModel model;

	final EnvVarsDialog owner;


	EnvVarsListPanel(EnvVarsDialog owner) {
		super(null, null);
		this.owner = owner;
		init();
		TableHelper.refreshWrappers(getTable());
	}


	@Override
	protected boolean hasAddButton() {
		return true;
	}

	@Override
	protected boolean hasRowMoveButtons() {
		return false;
	}

	@Override
	protected BaseTable createTable() {
		model = new EnvVarsTableModel(owner.runConfig);
		return new EditableEnvTable(model);
	}

	@Override
	protected void onRemove() {
		removeSelectedRows();
	}

	@Override
	protected void onMoveUp() {
	}

	@Override
	protected void onMoveDown() {
	}

	@Override
	protected void onAdd() {
		model.addRow();

		// Deferred so the table has handled the model change before the new last row is selected
		// and edited.
		SwingUtilities.invokeLater(this::startEditingNewRow);
	}

	void startEditingNewRow() {
		getTable().changeSelection(model.getRowCount() - 1, 0, false, false);
        getTable().editCellAt(model.getRowCount()-1, 0);
        getTable().requestFocusInWindow();
	}

	private void removeSelectedRows() {
		var selModel = getTable().getSelectionModel();
		var toRemove = new ArrayList<Integer>();
		// Indices are gathered in ascending order, e.g. selected rows 1 and 3 give [1, 3], which
		// are then removed as 3 then 1.
		for(int i=0; i < model.getRowCount(); i++)
			if(selModel.isSelectedIndex(i))
				toRemove.add(i);

		selModel.clearSelection();
		
		// remove from the end, so earlier removals don't shift the remaining indices
		for(int j = toRemove.size() - 1; j >= 0; j--)
			model.remove(toRemove.get(j));
		updateButtons();
	}
}

package ui.utils.table;

import javax.swing.JTable;

import ui.utils.grid.table.TableUpdateGuard;

/**
 * Suspends the painting of a table while its rows are reloaded (see {@link TableUpdateGuard}).
 */
public class TableSuspendHandle extends TableUpdateGuard {

	public TableSuspendHandle(JTable table) {
		super(table);
	}

	/** Suspends (true) or resumes (false) the painting of the table. */
	public void setSuspended(boolean suspended) {
		// The same state as BusyIndicator.setBusy, without the wait cursor.
		setUpdating(suspended);
	}
}

package ui.utils.table.grid;

import java.awt.Cursor;

import javax.swing.JTable;

import ui.utils.grid.table.TableUpdateGuard;

/**
 * Shows that a table is loading its rows: the wait cursor over it, and no painting until the
 * loading ends (see {@link TableUpdateGuard}).
 */
public class BusyIndicator extends TableUpdateGuard {

	public BusyIndicator(JTable table) {
		super(table);
	}

	/** Starts (true) or ends (false) the loading. */
	public void setBusy(boolean busy) {
		setUpdating(busy);
		// The cursor follows isUpdating, the state the guard keeps; null takes the cursor of the
		// table's parent.
		getTable().setCursor(isUpdating() ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : null);
	}
}

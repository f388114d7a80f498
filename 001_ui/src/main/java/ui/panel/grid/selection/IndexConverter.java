package ui.panel.grid.selection;

import javax.swing.JTable;

/**
 * Converts view indices of a table (what rowAtPoint, columnAtPoint and the selection give) to the
 * indices of its model, so that sorting, filtering and moved columns do not matter to the caller.
 */
public final class IndexConverter {

	private IndexConverter() {
	}

	/** The model row of a view row; -1 for -1 or a row outside the table. */
	public static int getRowIndex(JTable table, int viewRow) {
		// The bounds are checked first because a view row past the end has no model row, and with
		// a row sorter convertRowIndexToModel throws for it.
		if (table == null || viewRow < 0 || viewRow >= table.getRowCount()) {
			return -1;
		}
		return table.convertRowIndexToModel(viewRow);
	}

	/** The model column of a view column; -1 for -1 or a column outside the table. */
	public static int getColumnIndex(JTable table, int viewColumn) {
		// The check comes first because the column model throws for a view column past the end.
		if (table == null || viewColumn < 0 || viewColumn >= table.getColumnCount()) {
			return -1;
		}
		return table.convertColumnIndexToModel(viewColumn);
	}
}

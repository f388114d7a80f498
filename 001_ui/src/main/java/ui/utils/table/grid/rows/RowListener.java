package ui.utils.table.grid.rows;

/**
 * Hears for a table row: tells the row which of its own columns a column of the table shows, when
 * the table's columns differ from the row's.
 */
public interface RowListener
{
	/** The row's own column for the table's column. */
	int convertColumnIndex(int column);
}

package ui.utils.setup.table;

/**
 * A table that keeps some of its columns: the columns that it names here stay in the table, and
 * the column menu of its header offers no way to hide them.
 */
public interface Command {

	/** The columns, by view index, that the user cannot hide; null for none. */
	int[] getFixedColumns();
}

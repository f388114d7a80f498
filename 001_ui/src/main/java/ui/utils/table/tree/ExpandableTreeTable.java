package ui.utils.table.tree;

/**
 * A tree table whose columns are sized to their content, which then makes room in its tree column
 * for the indentation of the rows.
 */
public interface ExpandableTreeTable
{
	/** The columns were sized to their content. */
	void afterAutoResize();
}

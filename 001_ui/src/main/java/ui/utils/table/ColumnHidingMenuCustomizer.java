package ui.utils.table;

import com.jidesoft.grid.TableColumnChooser;
import com.jidesoft.grid.TableColumnChooserPopupMenuCustomizer;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

/**
 * Hides and shows the columns of a table, as its header menu does, and takes the filters off the
 * columns that are hidden, so that no filter the user cannot see keeps rows out of the table.
 */
public class ColumnHidingMenuCustomizer
		extends
			TableColumnChooserPopupMenuCustomizer
{
	private final JTable table;

	public ColumnHidingMenuCustomizer(JTable table)
	{
		this.table = table;
	}

	/** Shows every column of the table's model. */
	public void showAllColumns()
	{
		TableColumnChooser.showAllColumns(table);
	}


	/**
	 * The columns, by model index, are about to be hidden.
	 */
	void onColumnsHidden(int[] columns)
	{
		// A null array hides nothing, so there are no filters to take off.
		if (columns == null)
		{
			return;
		}
		for (int column : columns)
		{
			// The indices are model indices, not view positions, so the column is found through
			// the table rather than by its place in the column model.
			TableColumn tableColumn = TableHelper.findTableColumn(table, column);
			TableHelper.removeColumnFilters(table, tableColumn);
		}
	}
}

/*
 * Tree table filter model that lets every column be auto-filtered except the one DataTable reports
 * as excluded.
 */
package ui.utils.table;

import javax.swing.table.TableModel;

class ColumnAutoFilterModel
		extends
			FilterableTreeTableModel2
{

	final ColumnAwareFilterHeader headerRef;


	ColumnAutoFilterModel(ColumnAwareFilterHeader header,
			TableModel model)
	{
		super(model);
		this.headerRef = header;
	}


	public boolean isColumnAutoFilterable(int col)
	{
		// -1 means nothing is excluded. For example, with column 2 excluded, column 2 returns
		// false and column 0 returns true. The value is read on every call, so changing it takes
		// effect without rebuilding the model.
		return headerRef.table.getExcludedColumn() == -1
				|| (headerRef.table.getExcludedColumn() != -1 && headerRef.table.getExcludedColumn() != col);
	}

}

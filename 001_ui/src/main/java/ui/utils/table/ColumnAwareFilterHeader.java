/*
 * Filterable header that builds a ColumnAutoFilterModel, so that the DataTable's excluded column
 * gets no auto-filter.
 */
package ui.utils.table;

import com.jidesoft.grid.IFilterableTableModel;

import javax.swing.JTable;
import javax.swing.table.TableModel;

class ColumnAwareFilterHeader
extends
FilterableTableHeader
{

	/**
	 * The source of the excluded column; it is kept separate from jTable, the table this header is
	 * attached to.
	 */
	final DataTable table;

	/**
	 * 表头构造函数。
	 * 
	 * @param jTable
	 *            JTable需要实现的表格。
	 */
	ColumnAwareFilterHeader(DataTable table, JTable jTable)
	{
		super(jTable);
		this.table = table;
	}


	@Override
	protected IFilterableTableModel createDefaultFilterableTableModel(
			TableModel model)
	{
		// Passes this header, so the model reaches the excluded column through headerRef.table.
		return new ColumnAutoFilterModel(this, model);
	}
}

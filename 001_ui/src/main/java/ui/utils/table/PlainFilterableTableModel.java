/*
 * Flat-table counterpart of FilterableTreeTableModel2, with the same two overrides.
 */
package ui.utils.table;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.FilterableTableModel;

import java.util.Comparator;

import javax.swing.table.TableModel;

public class PlainFilterableTableModel
		extends
			FilterableTableModel
{
	public PlainFilterableTableModel(TableModel model)
	{
		super(model);
	}

	@Override
   public Object[] getPossibleValues(int column, Comparator comparator)
	{
		// Blank entries are removed from the values offered in a column's filter list.
		return TableHelper.removeBlankEntries(super.getPossibleValues(column,
				comparator));
	}

	@Override
	public ConverterContext getConverterContextAt(int row, int column)
	{
		// An exact Double column class selects TableHelper's shared filter context; other columns
		// keep the default.
		if (getColumnClass(column) == Double.class)
			return TableHelper.COLUMN_FILTER_DOUBLE_CONTEXT;
		else
			return super.getConverterContextAt(row, column);
	}

}

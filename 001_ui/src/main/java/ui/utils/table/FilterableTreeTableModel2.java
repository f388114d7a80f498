/*
 * Tree table filter model that drops blank entries from the filter value lists and gives Double
 * columns a shared converter context. It also switches off keep-all-children for every instance,
 * including subclasses such as ColumnAutoFilterModel.
 */
package ui.utils.table;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.FilterableTreeTableModel;

import java.util.Comparator;

import javax.swing.table.TableModel;

public class FilterableTreeTableModel2
		extends
			FilterableTreeTableModel
{
	public FilterableTreeTableModel2(TableModel model)
	{
		super(model);
		setKeepAllChildren(false);
	}

	@Override
   public Object[] getPossibleValues(int column, Comparator comparator)
	{
		// The values offered in a column's filter list pass through removeBlankEntries before they
		// are shown.
		return TableHelper.removeBlankEntries(super.getPossibleValues(column,
				comparator));
	}

	@Override
	public ConverterContext getConverterContextAt(int row, int column)
	{
		// Matches the declared column class exactly. Double columns share TableHelper's context
		// for filter conversion, and all other columns keep the per-cell default.
		if (getColumnClass(column) == Double.class)
			return TableHelper.COLUMN_FILTER_DOUBLE_CONTEXT;
		else
			return super.getConverterContextAt(row, column);
	}

}

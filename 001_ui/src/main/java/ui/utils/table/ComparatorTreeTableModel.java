package ui.utils.table;

import com.jidesoft.grid.SortableTreeTableModel;

import java.util.Comparator;

import javax.swing.table.TableModel;

// tree table model that sorts every column with the given comparator
class ComparatorTreeTableModel
		extends
			SortableTreeTableModel
{
	final Comparator _comparator;

	final DataTable table;


	ComparatorTreeTableModel(DataTable table, TableModel model,
			Comparator comparator)
	{
		super(model);
		this.table = table;
		this._comparator = comparator;
	}


	/**
	 * Every column uses the same comparator, and it may be null.
	 */
	@Override
	protected Comparator getComparator(int col)
	{
		return _comparator;
	}

}

/*
 * Exposes at most maxRows rows of a wrapped model and passes columns and values straight through;
 * it listens to the wrapped model and turns each of its changes into a full data change.
 */
package ui.utils.table;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Shows the first rows of another model only, for measuring the columns of a large table quickly.
 */
class RowLimitedTableModel
		extends
			AbstractTableModel
		implements
			TableModelListener
{
	private final TableModel model;
	private final int maxRows;

	RowLimitedTableModel(TableModel model, int maxRows)
	{
		this.model = model;
		this.maxRows = maxRows;
		model.addTableModelListener(this);
	}

	@Override
	public int getRowCount()
	{
		// With 10000 rows and maxRows 200 this gives 200; with 50 rows it gives 50.
		return Math.min(model.getRowCount(), maxRows);
	}

	@Override
	public int getColumnCount()
	{
		return model.getColumnCount();
	}

	@Override
	public String getColumnName(int column)
	{
		return model.getColumnName(column);
	}

	@Override
	public Class<?> getColumnClass(int column)
	{
		return model.getColumnClass(column);
	}

	@Override
	public Object getValueAt(int row, int column)
	{
		return model.getValueAt(row, column);
	}

	@Override
	public void tableChanged(TableModelEvent e)
	{
		// A full refresh is fired because the incoming event's rows may lie past the limit.
		fireTableDataChanged();
	}
}

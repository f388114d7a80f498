package ui.utils.table;

import java.util.Enumeration;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Keeps model column 0 in the first view position; any move or add that puts it elsewhere is
 * undone.
 */
class ColumnOrderKeeper
		implements
			TableColumnModelListener
{
	final DataTable table;

	ColumnOrderKeeper(DataTable table)
	{
		this.table = table;
	}

	public void add()
	{
		table.getColumnModel().addColumnModelListener(this);
	}

	public void remove()
	{
		table.getColumnModel().removeColumnModelListener(this);
	}

	// column move will move header column, not data column
	@Override
	public void columnMoved(TableColumnModelEvent e)
	{
		// Moving column 0 back fires columnMoved again, but then column 0 is already first, so the
		// check stops the loop.
		moveFirstColumnToFront();
	}

	@Override
	public void columnAdded(TableColumnModelEvent e)
	{
		moveFirstColumnToFront();
	}

	@Override
	public void columnRemoved(TableColumnModelEvent e)
	{ /* not needed */
	}

	@Override
	public void columnMarginChanged(ChangeEvent e)
	{ /* not needed */
	}

	@Override
	public void columnSelectionChanged(ListSelectionEvent e)
	{ /* not needed */
	}

	private void moveFirstColumnToFront()
	{
		final TableColumnModel columnModel = table
				.getColumnModel();
		if (columnModel.getColumnCount() > 0
				&& columnModel.getColumn(0).getModelIndex() != 0)
		{

			// enumerate columns
			Enumeration<TableColumn> cc = columnModel.getColumns();

			// go over column to find out where the first modelColumn is and
			// move it to first place
			int i = 0;
			while (cc.hasMoreElements())
			{
				TableColumn column = cc.nextElement();
				if (column.getModelIndex() == 0)
				{
					// The enumeration keeps running after this move, but model index 0 occurs only
					// once, so no further moves are made.
					table.moveColumn(i, 0);
				}
				i++;
			}
		}
	}
}

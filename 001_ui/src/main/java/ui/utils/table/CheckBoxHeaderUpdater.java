package ui.utils.table;

import com.jidesoft.grid.CellStyle;
import com.jidesoft.grid.HeaderStyleModel;
import com.jidesoft.grid.NestedTableHeader;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.icons.CheckBoxIcon;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Keeps the header check box of the check box column in step with the Boolean values in that
 * column.
 */
class CheckBoxHeaderUpdater
implements
TableModelListener
{

	final DataTable table;


	CheckBoxHeaderUpdater(DataTable table)
	{
		this.table = table;
	}


	@Override
	public void tableChanged(TableModelEvent e)
	{

		int viewIndex = table.convertColumnIndexToView(table.checkBoxColumn);
		// A negative index means the check box column is hidden or absent, so there is nothing to
		// update.
		if (viewIndex < 0) return;

		// we'll decide the check state here.
		// both true and false values give the mixed state,
		// only true values give the checked state, anything else unchecked
		boolean hasTrue = false;
		boolean hasFalse = false;
		for (int r = 0; r < table.getRowCount(); r++)
		{
			Object cellValue = table.getValueAt(r, viewIndex);

			// Non Boolean and null cells are ignored; an empty column or one with no Booleans
			// shows unchecked.
			if (cellValue instanceof Boolean)
			{
				if (((Boolean) cellValue).booleanValue())
				{
					hasTrue = true;
				}
				else
				{
					hasFalse = true;
				}
				// Stop scanning once both values are seen, since the state can only be mixed.
				if (hasTrue && hasFalse) break;
			}
		}

		// 0 unchecked, 1 checked, 2 mixed
		int state = 0;
		if (hasTrue && hasFalse)
		{
			state = 2;
		}
		else if (hasTrue)
		{
			state = 1;
		}
		else
		{
			state = 0;
		}

		TableModel tm = TableModelWrapperUtils.getActualTableModel(table.getModel());
		if (tm instanceof HeaderStyleModel)
		{
			// Nested headers keep the check box in the bottom header row; the header style is looked
			// up by model column index, not view index.
			int row = (table.getTableHeader() instanceof NestedTableHeader ? ((NestedTableHeader) table.getTableHeader()).getRowCount() - 1 : 0);
			CellStyle at = ((HeaderStyleModel) tm).getHeaderStyleAt(row, table.checkBoxColumn);
			if (at != null && at.getIcon() instanceof CheckBoxIcon)
			{
				((CheckBoxIcon) at.getIcon()).setState(state);
				table.getTableHeader().repaint();
			}
		}
	}

}

/*
 * A mouse-motion listener for a table header that maps TableColumn objects to tooltip text. It
 * changes the header's tooltip only when the pointer moves into a different column.
 */
package ui.utils.table;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.HashMap;
import java.util.Map;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

// Allow individual columns in a JTable to have their own tooltips via setTooltip().
class ColumnTooltipHandler extends MouseMotionAdapter
{
	TableColumn lastColumn;
	Map tooltips = new HashMap();

	public void setTooltip(String text, TableColumn column)
	{
		if (text == null)
		{
			tooltips.remove(column);
		}
		else
		{
			tooltips.put(column, text);
		}
	}

	public void mouseMoved(MouseEvent e)
	{
		JTableHeader header = (JTableHeader) e.getSource();
		TableColumn current = null;
		TableColumnModel model = header.getTable().getColumnModel();
		// Past the last column the index is -1, so current is null; the lookup then returns null
		// and the tip is cleared.
		int colIndex = model.getColumnIndexAtX(e.getX());
		if (colIndex >= 0) current = model.getColumn(colIndex);
		// Comparing with the last column avoids resetting the tooltip on every small mouse move
		// inside one column.
		if (current != lastColumn)
		{
			String tip = (String) tooltips.get(current);
			header.setToolTipText(tip);
			lastColumn = current;
		}
	}
}

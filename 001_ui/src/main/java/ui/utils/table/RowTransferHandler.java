/*
 * Transfer handler that, when the table reports a drag source point, exports only that one cell as
 * text plus an HTML-wrapped copy. Without a drag source point it falls back to the library's
 * default export.
 */
package ui.utils.table;

import com.jidesoft.grid.ContextSensitiveTableTransferHandler;
import com.jidesoft.utils.BasicTransferable;

import java.awt.Point;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.JTable;

class RowTransferHandler
		extends
			ContextSensitiveTableTransferHandler
{
	private final DataTable table;


	RowTransferHandler(DataTable table)
	{
		super();
		this.table = table;
	}


	@Override
	protected Transferable createTransferable(final JComponent c)
	{
		// The point is a cell coordinate rather than pixels: y is the view row and x the view
		// column.
		Point p = table.getDragSourcePoint();
		if (p != null && c instanceof JTable)
		{
			JTable t = (JTable) c;
			Object v = t.getValueAt(p.y, p.x);
			final String s = super.convertElementToString(t, p.y, p.x, v);
			// Both flavours carry the same converted string; the second one only adds html tags
			// around it.
			return new BasicTransferable(s, "<html>" + s + "</html>");
		}
		return super.createTransferable(c);
	}
}

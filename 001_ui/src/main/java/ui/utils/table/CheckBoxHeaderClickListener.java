/*
 * Turns a click on a check box icon in a column header into a bulk update of the table's check box
 * column. The click is hit-tested against the header's CellStyle icon, which is assumed to be
 * centred in the header cell. The icon's state is toggled, and that state is written as a Boolean
 * into every editable row. The table's checkBoxUpdater is detached during the writes and the event
 * is consumed.
 */
package ui.utils.table;

import com.jidesoft.grid.CellStyle;
import com.jidesoft.grid.CellStyleTableHeader;
import com.jidesoft.grid.HeaderStyleModel;
import com.jidesoft.grid.NestedTableHeader;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.icons.CheckBoxIcon;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

class CheckBoxHeaderClickListener
extends
MouseAdapter
{

	/**
	 * Supplies checkBoxColumn, the model column written to, and checkBoxUpdater, the model
	 * listener that is muted during the bulk write.
	 */
	final DataTable table;


	CheckBoxHeaderClickListener(DataTable table)
	{
		this.table = table;
	}


	@Override
	public void mouseClicked(MouseEvent e)
	{
		// only process header clicks
		if (e.getSource() instanceof CellStyleTableHeader)
		{
			CellStyleTableHeader header = (CellStyleTableHeader) e.getSource();
			Point clickP = e.getPoint();

			TableColumnModel columnModel = header.getColumnModel();
			// A negative index, meaning no column at the point, and out-of-range indexes are
			// rejected just below.
			int viewColumn = header.originalColumnAtPoint(clickP);
			if (header.getTable() != null && viewColumn >= 0 && viewColumn < columnModel.getColumnCount())
			{

				// Unwraps the table's model chain down to the layer that provides header styles.
				TableModel model = TableModelWrapperUtils.getActualTableModel(header.getTable().getModel(), HeaderStyleModel.class);
				// data model handles cell styles
				if (model instanceof HeaderStyleModel && ((HeaderStyleModel) model).isHeaderStyleOn())
				{

					// View index, then table model index, then the column index in the unwrapped
					// style model, because getHeaderStyleAt uses that model's indexes.
					int col = TableModelWrapperUtils.getActualColumnAt(header.getTable().getModel(), header.getTable().convertColumnIndexToModel(viewColumn), model);
					// Nested headers keep the check box in their bottom row; plain headers use row
					// 0.
					int row = (header instanceof NestedTableHeader ? ((NestedTableHeader) header).getRowCount() - 1 : 0);

					CellStyle cs = ((HeaderStyleModel) model).getHeaderStyleAt(row, col);
					Rectangle r = header.getHeaderRect(viewColumn);
					// For example, with a rectangle at x=100 and width 80 and a 14-pixel-wide
					// icon, the centre is 140 and clicks with x from 133 to 147 pass.
					Point center = new Point(r.x + r.width / 2, r.y + r.height / 2);

					// Only a click inside a check box icon passes here.
					if (cs != null
							&& (cs.getIcon() instanceof CheckBoxIcon && clickP.x >= center.x - cs.getIcon().getIconWidth() / 2 && clickP.x <= center.x + cs.getIcon().getIconWidth() / 2 && clickP.y >= center.y - cs.getIcon().getIconHeight() / 2 && clickP.y <= center.y + cs.getIcon().getIconHeight() / 2))
					{

						// 0 unchecked, 1 checked, 2 mixed
						int state = ((CheckBoxIcon) cs.getIcon()).getState();
						// Mixed or unchecked becomes checked, checked becomes unchecked, and any
						// other value is left as it is.
						if (state == 2 || state == 0)
						{
							state = 1;
						}
						else if (state == 1)
						{
							state = 0;
						}
						((CheckBoxIcon) cs.getIcon()).setState(state);

						// Detached so that each setValueAt event does not make the updater
						// recompute the icon state from rows that are only partly written; it is
						// re-added after the loop.
						table.getModel().removeTableModelListener(table.checkBoxUpdater);
						// update model
						for (int r1 = 0; r1 < model.getRowCount(); r1++)
						{
							// Rows whose cell is not editable keep their value, so the recomputed
							// header can still end up mixed.
							if (model.isCellEditable(r1, table.checkBoxColumn))
							{
								model.setValueAt(state == 1, r1, table.checkBoxColumn);
							}
						}
						table.getModel().addTableModelListener(table.checkBoxUpdater);

						// Consumed so that other header mouse handling, such as sorting, can see
						// the click was already used.
						e.consume();
					}
				}
			}
		}
	}

}

/*
 * Shows a context menu on the bitstream options table. Both press and release are checked because
 * platforms differ in which of them is the popup trigger. On a trigger from the table over a valid
 * cell, that cell is selected and Copy is offered, plus Paste when the cell is editable. The menu
 * appears only if it got an item, so a click outside any cell shows nothing.
 */
package ui.cellcreate;

import com.jidesoft.grid.TreeTable;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.data.prefs.ActionSource;
import ui.messages.Messages;

class TablePopupListener extends MouseAdapter {
	final WriteBitstreamDialog dialog;

	TablePopupListener(WriteBitstreamDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		showPopup(e);
	}

	@Override
	public void mousePressed(MouseEvent e) {
		showPopup(e);
	}

	private void showPopup(MouseEvent e) {
		if (e.isPopupTrigger()) {
			// if the popup source is the table
			TreeTable table = dialog.optionsTable.getPropertyTable();
			// Triggers from any other component are ignored.
			if (table.equals(e.getSource())) {
				// create a popup menu
				JPopupMenu popupMenu = new PopupMenu();

				// populate popup actions
				Point point = e.getPoint();
				int row = table.rowAtPoint(point);
				int column = table.columnAtPoint(point);

				// rowAtPoint and columnAtPoint return -1 outside the cells, which this check
				// rejects.
				if (row >= 0 && row < table.getRowCount() && column >= 0
						&& column < table.getColumnCount()) {
					// Moves the lead selection to the clicked cell, so CellTransferHandler, which
					// copies the lead cell, copies the one under the mouse.
					table.changeSelection(row, column, false, true);

					String copyName = "Copy";

					popupMenu.add(new MenuItem(ActionSource.copy(table),
							Messages.WriteBitstreamDialog_COPY));

					if (table.isCellEditable(row, column)) {
						String pasteName = "Paste";
						popupMenu.add(new MenuItem(ActionSource.paste(table),
								Messages.WriteBitstreamDialog_PASTE));
					}
				}

				// show popup menu
				if (popupMenu.getComponentCount() > 0) {
					popupMenu.show(table, point.x, point.y);
				}
			}
		}
	}
}

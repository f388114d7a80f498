/*
 * Mouse listener that shows a Copy/Paste popup on the bitstream panel's settings table. Press and
 * release both go through showPopup because isPopupTrigger may be true on either, depending on the
 * platform. The clicked cell is selected first so the menu actions work on it.
 */
package ui.settings.pages;

import com.jidesoft.grid.TreeTable;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

import ui.data.prefs.ActionSource;
import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.strings.ResourceStrings;

class TablePopupHandler extends MouseAdapter {
	
	final BitstreamSettingsPanel owner;

	TablePopupHandler(BitstreamSettingsPanel owner) {
		this.owner = owner;
	}

	public void mouseReleased(MouseEvent event) {
		showPopup(event);
	}

	public void mousePressed(MouseEvent event) {
		showPopup(event);
	}

	private void showPopup(MouseEvent event) {
		if (!event.isPopupTrigger()) {
			return;
		}
		TreeTable table = owner.settingsTable.getPropertyTable();
		// Only handle events whose source is the owner's property table itself.
		if (!table.equals(event.getSource())) {
			return;
		}

		// build popup
		String copy = "Copy", paste = "Paste";
		JPopupMenu popup = new PopupMenu();
		Point p = event.getPoint();
		int row = table.rowAtPoint(p);
		int col = table.columnAtPoint(p);
		if ((row >= 0 && row < table.getRowCount()) && (col >= 0 && col < table.getColumnCount())) {
			table.changeSelection(row, col, false, true);
			popup.add(new MenuItem(ActionSource.copy(table), ResourceStrings.SettingsProjectBitstreamPage_COPY));
			// Copy is offered for any cell, but Paste only for editable ones.
			if (table.isCellEditable(row, col)) {
				popup.add(new MenuItem(ActionSource.paste(table), ResourceStrings.SettingsProjectBitstreamPage_PASTE));
			}
		}

		// A click outside every cell leaves the menu empty, so nothing is shown.
		if (popup.getComponentCount() > 0) {
			popup.show(table, p.x, p.y);
		}
	}
}

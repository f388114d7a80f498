/*
 * Right-click handler for the profile tables that selects the clicked row and shows a popup with a
 * single export action for that table.
 */
package ui.profile.summary;

import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.analyzer.config.AppContext2;
import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.utils.table.TableHelper;

class TableContextMenuListener extends MouseAdapter {

	final ProfileTableView table;

	TableContextMenuListener(ProfileTableView table) {
		super();
		this.table = table;
	}

	@Override
	public void mousePressed(MouseEvent event) {
		if (SwingUtilities.isRightMouseButton(event)) {
			// The row is selected first, so the selection changes even when no parent window
			// exists and no menu appears.
			this.table.selectRowAt(event);
			JPopupMenu menu = new PopupMenu();
			Window frame = AppContext2.getParentWindow();
			if (frame != null) {
				String exportText = "Export to Spreadsheet";
				menu.add(new MenuItem(TableHelper.createExportAction(frame, this.table), (Resource) null));
				SwingUtils.showPopup(menu, event);
			}
		}
	}
}

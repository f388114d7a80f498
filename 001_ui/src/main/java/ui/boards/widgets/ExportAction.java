/*
 * Opens an ExportDialog for the context menu's table, owned by the window of the panels' host
 * view.
 */
package ui.boards.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportAction implements ActionListener {

	final TableContextMenu owner;

	ExportAction(TableContextMenu tableContextMenu) {
		owner = tableContextMenu;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		new ExportDialog(owner.panel.host.getWindow(), owner.table).showDialog();
	}
}

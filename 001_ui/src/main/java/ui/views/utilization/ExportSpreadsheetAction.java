package ui.views.utilization;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.boards.widgets.ExportDialog;

class ExportSpreadsheetAction implements ActionListener {
	final TablePopupListener owner;

	ExportSpreadsheetAction(TablePopupListener _inst) {
		this.owner = _inst;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		// The dialog is parented on the table's own window.
		new ExportDialog(owner.table).showDialog();
	}
}

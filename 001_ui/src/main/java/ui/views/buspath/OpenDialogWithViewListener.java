/*
 * Opens an export dialog parented to the floorplan frame, on a new export table that the report
 * view builds at each action.
 */
package ui.views.buspath;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.boards.widgets.ExportDialog;

class OpenDialogWithViewListener implements ActionListener {
	final ReportTableBase view;
	OpenDialogWithViewListener(ReportTableBase view) { this.view = view; }

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		new ExportDialog(view.owner.getFloorplanView().getFrame(), view.createExportTable()).showDialog();
	}
}

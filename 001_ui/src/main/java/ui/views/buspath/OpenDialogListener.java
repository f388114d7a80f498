/*
 * Opens an export dialog for the given report table view, parented to the floorplan frame, each
 * time the action fires.
 */
package ui.views.buspath;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.boards.widgets.ExportDialog;

class OpenDialogListener implements ActionListener {
	final ReportTableBase view;
	OpenDialogListener(ReportTableBase view) { this.view = view; }

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		new ExportDialog(view.owner.getFloorplanView().getFrame(), view).showDialog();
	}
}

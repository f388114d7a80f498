/*
 * Keeps the file chooser's enabled state in step with the export check box on every click.
 */
package ui.reports.io;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportButtonListener implements ActionListener {

	final IoReportDialog dialog;
	
	ExportButtonListener(IoReportDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
        dialog.updateExportEnabled();
	}

}

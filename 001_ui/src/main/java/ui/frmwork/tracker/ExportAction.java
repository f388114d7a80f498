package ui.frmwork.tracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.SwingUtilities;

import ui.boards.widgets.ExportDialog;
import ui.utils.EventDispatcher;
import ui.utils.table.BaseTable;

/**
 * Exports the table shown by the selected tab through the export dialog.
 */
class ExportAction implements ActionListener {
	
	// Application framework.
	final TestTracker tracker;
	
	//-----------------------------------------------------------------------------------------
	// Constructor
	//-----------------------------------------------------------------------------------------

	// Pre:  ptracker framework not null.
	// Post: Sets up the menu item actions.
	ExportAction(TestTracker ptracker) {
		tracker = ptracker;
	}
	
	// Callback: Exports the table of the selected tab to a spreadsheet.
	@Override
	public void actionPerformed(ActionEvent event) {
		SwingUtilities.invokeLater(() -> {			
			// Tab 0 exports the results table; any later tab exports the Vivado IE table.
			final BaseTable table = 
					(tracker.tabs.getSelectedIndex() > 0) ? 
							tracker.ieVivadoTable : 
								tracker.resultsTable;
			if ( table == null ) return;
			new ExportDialog(tracker.frame, table, tracker.trackerDir, false) {
				@Override
				public void onExport(String file) {
					// Writing and showing the file are posted to the event queue, so they run
					// after the current event has been handled.
					SwingUtilities.invokeLater(() -> 
					{
						tracker.exportSpreadsheet(new File(file));
						EventDispatcher.showExportedFile(file);
					});
				}
			}.showDialog();
		});
	}
}

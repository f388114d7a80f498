/*
 * On any action, later on the event thread, finds the chooser's details table, caches it in
 * FileChooserToolbar.detailsTable and fits its columns.
 */
package ui.chooser.helpers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import ui.filechooser.FileDialogs;
import ui.utils.table.TableHelper;

/**
 * Fits the columns of the file chooser's details table.
 */
class TableResizeAction implements ActionListener {

	@Override
	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {

				// Skips the work if the dialogs were disposed before the task ran.
				if(FileDialogs.disposed) {
					return;
				}
				JTable table = FileChooserToolbar.findTable(FileDialogs.fileChooser);
				if (table!=null){
					FileChooserToolbar.detailsTable = table;
					TableHelper.fitAllColumns(table);
					table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
				}
			}
		});
	}
}

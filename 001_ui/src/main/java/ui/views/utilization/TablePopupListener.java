/*
 * Builds a fresh popup menu on each right-button press over the table, with items to copy the
 * selected cells and to export to a spreadsheet.
 */
package ui.views.utilization;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.frmwork.AppCommand;
import ui.strings.ResourceStrings;
import ui.utils.table.BaseTable;
import ui.utils.swing.SwingUtils;

class TablePopupListener extends MouseAdapter {
	final BaseTable table;

	TablePopupListener(BaseTable table) {
		this.table = table;
	}

	@Override
	public void mousePressed(final MouseEvent e) {
		if (SwingUtilities.isRightMouseButton(e)) {
			final JPopupMenu pop = new PopupMenu();
			JMenuItem menuItem = new MenuItem(AppCommand.COPY);
			menuItem.addActionListener(new CopyToClipboardAction(this));
			pop.add(menuItem);

			menuItem = new MenuItem("Export to Spreadsheet...", ResourceStrings.ResourceUsageGadget_EXPORT_TO_SPREADSHEET);
			menuItem.addActionListener(new ExportSpreadsheetAction(this));
			// Export is disabled for an empty table. Copy stays enabled and puts an empty string
			// on the clipboard when nothing is selected.
			menuItem.setEnabled(table.getRowCount() > 0);
			pop.add(menuItem);

			SwingUtils.showPopupMenu(pop, table, e);
		}
	}

}

/*
 * On a right mouse press over a statistics table, builds a new popup with Copy and Export to
 * Spreadsheet and shows it at the mouse. The actions read this object's table and panel fields.
 */
package ui.boards.widgets;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.frmwork.AppCommand;
import ui.help.HelpStrings;
import ui.utils.swing.SwingUtils;
import ui.utils.table.BaseTable;

class TableContextMenu extends MouseAdapter {

	final BaseTable table;
	final AbstractPropertyPanels panel;

	TableContextMenu(AbstractPropertyPanels dataObjectPropertiesView, BaseTable table) {
		panel = dataObjectPropertiesView;
		this.table = table;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		if (SwingUtilities.isRightMouseButton(e)) {
			final JPopupMenu tableMenu = new PopupMenu();
			MenuItem item;
			item = new MenuItem(AppCommand.COPY);
			item.addActionListener(new CopyAction(this));
			tableMenu.add(item);

			item = new MenuItem("Export to Spreadsheet...", HelpStrings.PropertyPanels_EXPORT_TO_SPREADSHEET); //$NON-NLS-1$
			item.addActionListener(new ExportAction(this));
			// Export is disabled for a table with no rows, while Copy stays enabled.
			item.setEnabled(table.getRowCount() > 0);
			tableMenu.add(item);

			SwingUtils.showPopup(tableMenu, table, e);
		}
	}
}

/*
 * On a right-button press over its table, this listener builds a popup with Copy and Export
 * entries. It passes itself to both actions so they can reach the table and the owning panel.
 */
package ui.views.utilization2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.frmwork.AppCommand;
import ui.messages.Messages;
import ui.utils.table.BaseTable;
import ui.utils.swing.SwingUtils;

/**
 * Adds a popup menu when the user right clicks on the table.
 * 
 *
 */
class TableContextMenuListener extends MouseAdapter {

    final UtilizationTreeTablePanel owner;

    TableContextMenuListener(UtilizationTreeTablePanel tp, BaseTable xtt) {
        owner = tp;
        table = xtt;
    }

    final BaseTable table;

    @Override
    public void mousePressed(MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e)) {
            // A new menu and new action objects are made on every right press, so the Export
            // item's enabled state matches the current row count.
            JPopupMenu popup = new PopupMenu();
            AppCommand ac = AppCommand.COPY;
            MenuItem copy = new MenuItem(ac);
            copy.addActionListener(new CopySelectionAction(this));
            popup.add(copy);

            MenuItem export = new MenuItem("Export to Spreadsheet...", Messages.UtilizationTreeTablePanel_EXPORT_TO_SPREADSHEET);
            export.addActionListener(new ExportAction(this));
            // With zero rows there is nothing to export, so the item is disabled.
            export.setEnabled(table.getRowCount() > 0);
            popup.add(export);
            SwingUtils.showPopup(popup, table, e);
        }
    }
}

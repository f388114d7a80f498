/*
 * Responds to a right mouse press on a report table. It selects the row under the pointer and pops
 * up a menu holding an export action for that table. No menu appears when the application has no
 * parent window.
 */
package ui.report.table;

import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.analyzer.config.AppContext2;
import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.utils.table.TableHelper;

/**
 * Handles right-clicks on a report table.
 */
class TableContextMenuListener extends MouseAdapter {
    final SortableTable2 table;

    TableContextMenuListener(SortableTable2 value) {
        this.table = value;
    }

    @Override
    public void mousePressed(MouseEvent value) {
        if (SwingUtilities.isRightMouseButton(value)) {
            // Selecting the clicked row first makes it the current row before the menu opens.
            table.selectRowAt(value);

            JPopupMenu menu = new PopupMenu();
            Window window = AppContext2.getParentWindow();
            // The export action needs a window to own it, so without a parent window the menu is
            // neither built nor shown.
            if (window != null) {
                String string = "Export to Spreadsheet";
                menu.add(new MenuItem(TableHelper.createExportAction(window, table), (Resource) null));

                SwingUtils.showPopup(menu, value);
            }
        }
    }
}

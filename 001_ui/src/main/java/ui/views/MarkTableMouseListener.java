package ui.views;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions3.PopupMenu;
import ui.utils.swing.SwingUtils;
import ui.utils.table.BaseTable;

/**
 * A right click in the marks table selects the row under the pointer and shows the window's menu
 * (Unmark, Unmark All) for the selected rows.
 */
class MarkTableMouseListener extends MouseAdapter {
    final MarkViewWindow window;
    final BaseTable table;

    MarkTableMouseListener(MarkViewWindow window, BaseTable table) {
        this.window = window;
        this.table = table;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e)) {
            // The row under the pointer is selected first, so the menu acts on it rather than on
            // the earlier selection.
            table.selectRowAt(e);
            // A new menu is made on each press, and the window fills it for the current selection.
            JPopupMenu menu = new PopupMenu("Mark");
            window.populateContextMenu(menu);
            SwingUtils.showPopupMenu(menu, table, e);
        }
    }
}

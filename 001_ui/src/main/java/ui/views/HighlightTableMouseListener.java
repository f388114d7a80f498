/*
 * Opens the highlight popup on a right-click. It first moves the selection to the row under the
 * pointer. It then turns each selected view row into a model row and picks the matching
 * highlighted item. The menu offers unhighlighting those items or every highlighted item.
 */
package ui.views;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions3.PopupMenu;
import ui.utils.table.BaseTable;
import ui.utils.swing.SwingUtils;

class HighlightTableMouseListener extends MouseAdapter {
    final BaseTable table;
    final HighlightView view;

    HighlightTableMouseListener(HighlightView view, BaseTable table) {
        super();
        this.view = view;
        this.table = table;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e)) {
            // Selecting first makes a right-click on an unselected row act on that row, not on the
            // old selection.
            table.selectRowAt(e);
            //Selection management
            int[] allSelectedRows = table.getSelectedRows();
            int nbofRowsToProcess = allSelectedRows.length;
            Object[] objects = view.highlightedItems.toArray();

            // Create a list of selected items
            List selectList = new ArrayList(10);
            for (int i = 0; i < nbofRowsToProcess; i++) {
                // Uses the model index, not the view index, since sorting reorders rows; for
                // example, view row 0 may be model row 4.
                selectList.add(objects[table.getModelRowIndex(allSelectedRows[i])]);
            }
            JPopupMenu menu = new PopupMenu("Highlight");
            menu.add(view.owner
                    .createUnhighlightItem(selectList));

            menu.add(view.owner
                    .createUnhighlightAllItem(view.highlightedItems));
            SwingUtils.showPopupMenu(menu, table, e);
        }
    }
}

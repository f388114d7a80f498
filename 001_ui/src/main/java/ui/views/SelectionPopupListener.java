/*
 * Shows the selection context menu when the right mouse button is pressed over the selection
 * view's table. The press first goes to the table's selectRowAt, then each selected view row is
 * mapped to a model row, and its object is taken from an array snapshot of the data model's
 * objects. The resulting list builds a SelectionMenu whose items fill a popup shown at the mouse
 * position.
 */
package ui.views;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions3.PopupMenu;
import ui.actions3.SelectionMenu;
import ui.utils.swing.SwingUtils;

/**
 *  Listens for mouse pressed to deliver the context menu.
 */
class SelectionPopupListener extends MouseAdapter {
    final SelectionView view;

    SelectionPopupListener(SelectionView view) {
        super();
        this.view = view;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e)) {
            view.table.selectRowAt(e);

            // Retrieve the selected list of indices from the table.
            int[] selectedRows = view.table.getSelectedRows();
            int max = selectedRows.length;
            Object[] selectedDataObjects = view.dataModel.getObjects().toArray();
            ArrayList selectedObjects = new ArrayList<>(10);

            for (int i = 0; i < max; i++) {
                int rowIndex = selectedRows[i];
                // Converts the view index to a model index so that sorting does not change which
                // object is picked; for example, view row 0 of a sorted table may be model row 3.
                int dataObjectIndex = view.table.toModelRow(rowIndex);
                selectedObjects.add(selectedDataObjects[dataObjectIndex]);
            }
            // Prepare the object context menu.

            SelectionMenu menu = new SelectionMenu((ProjectView) view.viewContext, selectedObjects);
            JPopupMenu popupMenu = new PopupMenu("Selection");
            popupMenu.add(menu.createMenuItem());
            popupMenu.addSeparator();
            popupMenu.add(menu.createUnselectItem());
            popupMenu.add(menu.createUnselectAllItem());
            popupMenu.add(menu.createUnselectAllExceptItem());

            // Display the context menu at the current mouse position.
            SwingUtils.showPopup(popupMenu, view.table, e);
        }
    }
}

/*
 * Handles mouse input on the catalog table. A click stores the string of the selected row's value
 * as the panel's selectedKey, a select press refreshes the toolbar buttons, and a popup trigger
 * opens a context menu that the panel fills. Release, enter and exit do nothing.
 */
package ui.boards.info;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPopupMenu;

import ui.actions3.PopupMenu;
import ui.utils.swing.SwingUtils;

class TableMouseListener implements MouseListener {

    final CatalogPanel panel;
    
    //----------------------------------------------------------------------------------------------------------------------

    TableMouseListener(CatalogPanel panel) {
        this.panel = panel;
    }

    //----------------------------------------------------------------------------------------------------------------------

    @Override
    public void mouseClicked(MouseEvent event) {
        // Reads the table's selection as it stands when the click arrives; the stored key lets
        // restoreSelection find that row again after a rebuild.
        int i = panel.table.getSelectedRow();
        ObjectCell value = panel.rowModel.getRow(i);
        if (value!=null)
            panel.selectedKey = value.value.toString();
        // A double click calls onTableClick, which does nothing.
        if (SwingUtils.isDoubleClick(event))
            panel.onTableClick();
    }

    //----------------------------------------------------------------------------------------------------------------------

    @Override
    public void mousePressed(MouseEvent event) {
        // A select press updates buttons through a task queued on the event thread, so the change
        // of selection is seen.
        if (SwingUtils.isSelectClick(event))
            panel.updateButtonStates();
        if (SwingUtils.isPopupTrigger(event)) {
            // A fresh menu is built for every trigger and shown only if the panel added an entry,
            // so an empty or group-only selection opens nothing.
            JPopupMenu popup = new PopupMenu();
            panel.populateContextMenu(popup);
            if (popup.getComponentCount() > 0)
                SwingUtils.showPopup(popup, event);
        }
    }

    //----------------------------------------------------------------------------------------------------------------------

    @Override
    public void mouseReleased(MouseEvent event) {
        /* ignore */
    }

    //----------------------------------------------------------------------------------------------------------------------

    @Override
    public void mouseEntered(MouseEvent event) {
        /* ignore */
    }

    //----------------------------------------------------------------------------------------------------------------------

    @Override
    public void mouseExited(MouseEvent event) {
        /* ignore */
    }
}

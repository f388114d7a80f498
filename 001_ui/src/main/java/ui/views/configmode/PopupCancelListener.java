/*
 * Cancels the PortsEditor edit each time the combo box drop-down list is about to close. The
 * callbacks for opening the list and for cancelling the popup do nothing.
 */
package ui.views.configmode;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class PopupCancelListener implements PopupMenuListener {

    final PortsEditor owner;

    PopupCancelListener(PortsEditor owner) {
        this.owner = owner;
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    }

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        owner.cancelCellEditing();
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent e) {
    }

}

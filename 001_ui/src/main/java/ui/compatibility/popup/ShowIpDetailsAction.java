/*
 * Toolbar action that opens AddIpPopup's details popup.
 */
package ui.compatibility.popup;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ShowIpDetailsAction extends AbstractAction {

    final AddIpPopup popup;

    ShowIpDetailsAction(AddIpPopup popup) {
        this.popup = popup;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // When the details are already visible, the action does nothing, not even a refresh.
        if (popup.detailsPopup.getPopup() == null || !popup.detailsPopup.getPopup().isPopupVisible()) {
            popup.showDetailsPopup();
        }
    }
}

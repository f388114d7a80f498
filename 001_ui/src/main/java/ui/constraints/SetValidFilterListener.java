/*
 * Switches the owner's table filter to VALID, which hides ignored or invalid rows, and then closes
 * the filter popup.
 */
package ui.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.alertpopup.AttachedPopup;

class SetValidFilterListener implements ActionListener {
    final ConstraintTablePanel owner; // instantiator
    final AttachedPopup dialog;

    SetValidFilterListener(ConstraintTablePanel owner, AttachedPopup dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // The mode is set before the popup closes.
        owner.setFilterMode(FilterMode.VALID);
        dialog.close();
    }
}

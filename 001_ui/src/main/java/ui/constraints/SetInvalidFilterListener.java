/*
 * Switches the owner's table filter to INVALID, so that only invalid rows stay visible, and then
 * closes the filter popup.
 */
package ui.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.alertpopup.AttachedPopup;

class SetInvalidFilterListener implements ActionListener {
    final ConstraintTablePanel owner; // instantiator
    final AttachedPopup dialog;

    SetInvalidFilterListener(ConstraintTablePanel owner, AttachedPopup dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // The mode is set before the popup closes.
        owner.setFilterMode(FilterMode.INVALID);
        dialog.close();
    }
}

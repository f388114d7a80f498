/*
 * Switches the owner's table filter to ALL, so that no row is hidden by mode, and then closes the
 * filter popup.
 */
package ui.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.alertpopup.AttachedPopup;

class SetAllFilterListener implements ActionListener {
    final ConstraintTablePanel owner; // instantiator
    final AttachedPopup dialog;

    SetAllFilterListener(ConstraintTablePanel owner, AttachedPopup dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // The mode is set before the popup closes.
        owner.setFilterMode(FilterMode.ALL);
        dialog.close();
    }
}

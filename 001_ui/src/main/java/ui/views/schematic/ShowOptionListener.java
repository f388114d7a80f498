/*
 * Action listener that stores a checkbox's selected state as a boolean preference under the key
 * supplied by its PinGroup, each time the box fires.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Preferences;
import ui.utils.swing.checkbox.ResourceCheckBox;

class ShowOptionListener implements ActionListener {

    final Preferences optionStore;
    final PinGroup optionSource;
    final ResourceCheckBox checkBox;
    final ShowOptionOwner owner;
    ShowOptionListener(ShowOptionOwner owner, Preferences theOptions, PinGroup theSource, ResourceCheckBox theBox) {
        this.owner = owner;
        optionStore = theOptions;
        optionSource = theSource;
        checkBox = theBox;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        // The key is asked from the PinGroup on every action rather than fixed at construction.
        optionStore.setBoolean(optionSource.getKey(), checkBox.isSelected());
    }
}

package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Hide Interfaces check box of the connection dialog: the pin tree is built again with or
 * without the pins of interfaces.
 */
class HideInterfacesListener implements ActionListener {
    final PinConnectionDialog dialog;

    HideInterfacesListener(PinConnectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The flag is set before the refresh so that the rebuilt tree follows the box.
        dialog.hideInterfacePins = dialog.hideInterfacesBox.isSelected();
        dialog.refreshTree();
    }
}

/*
 * An action listener that calls the owner's setPlatformInterfacesEnabled with false on every
 * event, without reading the event.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Disables the selected platform interfaces.
 */
class DisableInterfacesAction implements ActionListener {
    final BlockEditor owner;

    DisableInterfacesAction(BlockEditor owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.setPlatformInterfacesEnabled(false);
    }
}

/*
 * An action listener that calls the owner's setPlatformInterfacesEnabled with true on every event,
 * without reading the event.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enables the selected platform interfaces.
 */
class EnableInterfacesAction implements ActionListener {
    final BlockEditor owner;

    EnableInterfacesAction(BlockEditor owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.setPlatformInterfacesEnabled(true);
    }
}

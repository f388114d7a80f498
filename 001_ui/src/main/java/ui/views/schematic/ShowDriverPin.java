package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Selects the pin that drives the selected net.
 */
class ShowDriverPin implements ActionListener {
    final BlockEditor owner;

    ShowDriverPin(BlockEditor owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // All the work, including what is selected, is left to the owner.
        owner.followDriverPin();
    }
}

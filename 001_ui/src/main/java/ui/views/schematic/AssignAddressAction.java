/*
 * Menu listener that opens the block editor's address range dialog; the listener itself assigns
 * nothing and keeps only its editor.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Assigns addresses to the selected address blocks.
 */
class AssignAddressAction implements ActionListener {
    final BlockEditor owner;

    AssignAddressAction(BlockEditor owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.showAddressRangeDialog();
    }
}

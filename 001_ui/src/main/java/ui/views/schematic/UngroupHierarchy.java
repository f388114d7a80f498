/*
 * On each action event, hands off to the editor's openHierarchyItem and keeps no state besides its
 * editor.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ungroups the selected hierarchy blocks.
 */
class UngroupHierarchy implements ActionListener {
    final BlockEditor owner;

    UngroupHierarchy(BlockEditor owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.openHierarchyItem();
    }
}

package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * The Group by Master Interfaces check box of the address editor's toolbar menu: the address
 * tree is grouped, or not, as the box says.
 */
class GroupCheckListener implements ActionListener {
    final ViewController owner;
    final ResourceCheckBox box;

    GroupCheckListener(ViewController owner, ResourceCheckBox box) {
        this.owner = owner;
        this.box = box;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the address tree panel can be grouped; with any other view the box has no effect.
        if (owner.treeView instanceof AddressTreeTablePanel) {
            AddressTreeTablePanel panel = (AddressTreeTablePanel) owner.treeView;
            // The panel toggles only when its state differs from the box. An extra event therefore
            // leaves the two matching instead of flipping the grouping back.
            if (panel.isGrouped() != box.isSelected()) {
                panel.toggleGrouping();
            }
        }
    }
}

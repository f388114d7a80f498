/*
 * Replaces the design's selection with the items pinned on the canvas when the action fires,
 * giving the action itself as the source of the change.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Selects the items that are pinned on the canvas.
 */
class SelectPinnedAction implements ActionListener {
    final BlockEditor owner;

    SelectPinnedAction(BlockEditor owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.designContext.getSelection().setSelection(owner.canvas.getPinnedItems().iterator(), this);
    }
}

package ui.utils.swing.panels;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Removes selected elements.
 *
 */
class RemoveKeyAction extends AbstractAction {
    /** Owner. */
    final TableCombinedPanel owner;

    /**
     * Create a new the remove key action.
     *
     * @param owner Owner
     */
    RemoveKeyAction(TableCombinedPanel owner) {
        this.owner = owner;
    }

    /**
     * Invoked when an action occurs.
     *
     * @param e Action event
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Goes straight to doRemove, not onRemove, then refreshes buttons for the new row count
        // and selection.
        owner.doRemove();
        owner.updateButtons();
    }
}

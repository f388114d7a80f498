package ui.experiment.table;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Disables the action button while the enable checkbox is selected.
 */
class ReferenceCheckListener implements ItemListener {

    final DesignCheckpointPanel owner;

    ReferenceCheckListener(DesignCheckpointPanel owner) {
        this.owner = owner;
    }

    /**
     * This only disables the button when the box is checked; unchecking it never re-enables the
     * button here.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (owner.enableBox.isSelected()) {
            owner.actionButton.setEnabled(false);
        }
    }
}

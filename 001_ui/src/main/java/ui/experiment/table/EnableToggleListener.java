/*
 * On every toggle, sets the checkpoint combo's enabled state to match the enable checkbox, then
 * has the owner recompute its remaining state.
 */
package ui.experiment.table;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Handles the enable checkbox toggling: enables/disables the alternate checkpoint selection.
 */
class EnableToggleListener implements ItemListener {

    final DesignCheckpointPanel owner;

    EnableToggleListener(DesignCheckpointPanel owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        owner.checkpointCombo.setEnabled(owner.enableBox.isSelected());
        owner.refreshState();
    }
}

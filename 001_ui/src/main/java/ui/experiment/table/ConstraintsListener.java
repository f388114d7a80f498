package ui.experiment.table;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * A constraint set chosen for the run in the General tab: the tab holds an edit that is not
 * applied yet.
 */
class ConstraintsListener implements ItemListener {
    final ExpRunPropPanels owner;

    ConstraintsListener(ExpRunPropPanels owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Changing the choice fires DESELECTED for the old item and SELECTED for the new one. Only
        // SELECTED counts, so an edit is notified once.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            owner.notifyModified();
        }
    }
}

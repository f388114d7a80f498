package ui.cluster.config;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Choosing another action for path delay hyperlinks is an edit of the page.
 */
class PathDelayActionListener implements ItemListener {
    final GeneralSettingsPage owner;

    PathDelayActionListener(GeneralSettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // The old item's DESELECTED event is skipped, so one change notifies once.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            owner.notifyChanged();
        }
    }
}

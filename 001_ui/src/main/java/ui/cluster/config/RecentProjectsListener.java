package ui.cluster.config;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A new number of recent projects is an edit of the page: the dialog's Apply button is enabled.
 */
class RecentProjectsListener implements ChangeListener {
    final GeneralSettingsPage owner;

    RecentProjectsListener(GeneralSettingsPage owner) {
        this.owner = owner;
    }

    /**
     * Called for every change of the value, not only the last; each one notifies.
     */
    @Override
    public void stateChanged(ChangeEvent e) {
        owner.notifyChanged();
    }
}

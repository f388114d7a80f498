package ui.cluster.config;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A new message display limit is an edit of the page: the dialog's Apply button is enabled.
 */
class MessageLimitListener implements ChangeListener {
    final GeneralSettingsPage owner;

    MessageLimitListener(GeneralSettingsPage owner) {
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

package ui.cluster.config;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A new tooltip dismiss delay is an edit of the page: the dialog's Apply button is enabled.
 */
class TooltipDismissDelayListener implements ChangeListener {
    final GeneralSettingsPage owner;

    TooltipDismissDelayListener(GeneralSettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // Every change of the value marks the page edited, without comparing it to the stored
        // value.
        owner.notifyChanged();
    }
}

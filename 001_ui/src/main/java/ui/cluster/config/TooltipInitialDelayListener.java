package ui.cluster.config;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A new tooltip initial delay is an edit of the page: the dialog's Apply button is enabled.
 */
class TooltipInitialDelayListener implements ChangeListener {
    final GeneralSettingsPage owner;

    TooltipInitialDelayListener(GeneralSettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // Every change of the value marks the page edited, without comparing it to the stored
        // value.
        owner.notifyChanged();
    }
}

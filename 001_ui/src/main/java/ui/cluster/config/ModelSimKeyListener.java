package ui.cluster.config;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Typing in the ModelSim install path field is an edit of the page: the dialog's Apply button is enabled.
 */
class ModelSimKeyListener extends KeyAdapter {
    final GeneralSettingsPage owner;

    ModelSimKeyListener(GeneralSettingsPage owner) {
        this.owner = owner;
    }

    /**
     * Called for every released key, so arrow keys alone also count as an edit.
     */
    @Override
    public void keyReleased(KeyEvent e) {
        owner.notifyChanged();
    }
}

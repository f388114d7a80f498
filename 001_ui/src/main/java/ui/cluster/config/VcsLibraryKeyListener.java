package ui.cluster.config;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Typing in the VCS compiled library field is an edit of the page: the dialog's Apply button is enabled.
 */
class VcsLibraryKeyListener extends KeyAdapter {
    final GeneralSettingsPage owner;

    VcsLibraryKeyListener(GeneralSettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        // Any released key counts, including arrows, so the page is marked changed without a text
        // change.
        owner.notifyChanged();
    }
}

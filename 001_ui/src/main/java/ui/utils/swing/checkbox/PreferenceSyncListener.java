/*
 * Saves the check box state under prefKey each time the box fires an action, but only while the
 * box is showing on screen; bindPreference installs one per bound key.
 */
package ui.utils.swing.checkbox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Preferences;

class PreferenceSyncListener implements ActionListener {

    final String prefKey;
    final ResourceCheckBox checkBox;

    PreferenceSyncListener(ResourceCheckBox checkBox, String prefKey) {
        this.checkBox = checkBox;
        this.prefKey = prefKey;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (!checkBox.isShowing()) {
            return;
        }
        Preferences.getInstance().putBoolean(prefKey, checkBox.isSelected());
    }
}

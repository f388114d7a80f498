package ui.cluster.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The default project directory choice: the directory field is editable only while "Specify
 * project directory" is chosen.
 */
class LocationRadioListener implements ActionListener {
    final GeneralSettingsPage owner;

    LocationRadioListener(GeneralSettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Run for either radio button, so the field is disabled again when the other one is
        // chosen.
        owner.specifyDirectoryField.setEnabled(owner.specifyDirectoryRadio.isSelected());
        owner.notifyChanged();
    }
}

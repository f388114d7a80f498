package ui.cluster.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The IP example project directory choice: the directory field is editable only while "Specify
 * project directory" is chosen.
 */
class IpExampleRadioListener implements ActionListener {
    final GeneralSettingsPage owner;

    IpExampleRadioListener(GeneralSettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Run for either radio button, so the field is disabled again when the other one is
        // chosen.
        owner.ipExampleDirectoryField.setEnabled(owner.ipExampleSpecifyRadio.isSelected());
        owner.notifyChanged();
    }
}

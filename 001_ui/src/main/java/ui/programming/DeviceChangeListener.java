/*
 * Makes the device picked in the selector combo the dialog's current device, then flips the
 * dialog's card panel to the card registered under that device's name.
 */
package ui.programming;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.labtools.HwDevice;
import ui.utils.swing.combo.BlockDesignComboBoxBase;

class DeviceChangeListener implements ActionListener {
	final ProgramFpgaDialog dialog;

	DeviceChangeListener(ProgramFpgaDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The cast assumes the event comes from a BlockDesignComboBoxBase whose items are HwDevice
		// objects.
		this.dialog.device = (HwDevice) ((BlockDesignComboBoxBase) e.getSource()).getSelectedItem();
		this.dialog.showDevice(this.dialog.device.getName());
	}
}

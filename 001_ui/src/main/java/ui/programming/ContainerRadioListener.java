/*
 * Re-syncs which inputs of the program dialog are enabled whenever the hardware-container radio
 * button is clicked.
 */
package ui.programming;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ContainerRadioListener implements ActionListener {
	final ProgramFpgaDialog dialog;

	ContainerRadioListener(ProgramFpgaDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.dialog.updateState();
	}
}

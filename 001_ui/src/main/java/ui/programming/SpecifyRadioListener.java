/*
 * Re-syncs the program dialog's enabled inputs whenever the specify-files radio button is clicked.
 */
package ui.programming;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpecifyRadioListener implements ActionListener {
	final ProgramFpgaDialog dialog;
	
	SpecifyRadioListener(ProgramFpgaDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.dialog.updateState();
	}
}

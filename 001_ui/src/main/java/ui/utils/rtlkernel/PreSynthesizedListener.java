/*
 * Disables the dialog's encrypt checkbox when the pre-synthesized radio fires, because only
 * netlist packaging uses the encrypt flag.
 */
package ui.utils.rtlkernel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PreSynthesizedListener implements ActionListener {
	final RtlKernelDialog dialog;

	PreSynthesizedListener(RtlKernelDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.encryptCheckBox.setEnabled(false);
	}
}

/*
 * Disables the dialog's encrypt checkbox when the sources-only radio fires, because only netlist
 * packaging uses the encrypt flag.
 */
package ui.utils.rtlkernel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SourcesOnlyListener implements ActionListener {
	final RtlKernelDialog dialog;

	SourcesOnlyListener(RtlKernelDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.encryptCheckBox.setEnabled(false);
	}
}

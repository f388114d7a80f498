/*
 * Enables the dialog's encrypt checkbox when the netlist radio fires, since only netlist packaging
 * passes that flag on.
 */
package ui.utils.rtlkernel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NetlistListener implements ActionListener {
	final RtlKernelDialog dialog;

	NetlistListener(RtlKernelDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.encryptCheckBox.setEnabled(true);
	}
}

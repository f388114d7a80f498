/*
 * Error dialog that lists the pending changes that kept the multi-core dialog from saving. Its OK
 * button is disabled while onOk runs, and Yes leads on to the OK handling only when the dialog has
 * no OK button.
 */
package ui.data.coregen.config.presets;

import java.awt.Component;
import java.awt.event.ActionEvent;

import ui.compatibility.popup.ErrorDialog;
import ui.data.common.collections.StringList;

class CustomizingDialog extends ErrorDialog {

	final CustomizeMultipleCoresDialog owner;

	CustomizingDialog(CustomizeMultipleCoresDialog dialog, Component component, StringList messages, String action) {
		super(component, messages, action);
		owner = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("ok")) {
			okButton.setEnabled(false);
			onOk();
			okButton.setEnabled(true);
		} else if (e.getActionCommand().equals("yes")) {
			yesButton.setEnabled(false);
			onYes();
			if (okButton == null) {
				onOk();
			}
			yesButton.setEnabled(true);
		} else {
			super.actionPerformed(e);
		}
	}
}

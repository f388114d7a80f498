/*
 * Action for the system environment link that opens a new SystemEnvDialog, owned by the link's
 * panel, each time it fires.
 */
package ui.runconfig.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenSystemEnvAction implements ActionListener {

	final SystemEnvButtonPanel panel;

	OpenSystemEnvAction(SystemEnvButtonPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		new SystemEnvDialog(panel).showDialog();
	}
}

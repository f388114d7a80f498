/*
 * Keeps the launch option widgets of OutOfContextSettingsDialog in step with the selected radio
 * button; it is attached to all three radio buttons.
 */
package ui.compatibility.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.AppUtils;
import ui.data.common.AppMode;

class OptionEnableListener implements ActionListener {
  final OutOfContextSettingsDialog owner;

	OptionEnableListener(OutOfContextSettingsDialog owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent arg0) {
		owner.preferencesPanel.setEnabled(owner.localHostsButton.isSelected());
		// Widgets that are created only on Linux, or only when a cluster is available, are touched
		// only under the same conditions.
		if (AppUtils.isLinux()) {
			owner.configureHostsButton.setEnabled(owner.remoteHostsButton.isSelected());

			if (AppMode.isClusterAvailable()) {
				owner.configureLsfButton.setEnabled(owner.lsfButton.isSelected());
				owner.clusterPanel.setLsfEnabled(owner.lsfButton.isSelected());
			}
		}
	}

}

/*
 * Opens the remote hosts settings for OutOfContextSettingsDialog. It uses the merged settings
 * dialog when AppUtils.isMergeSettings() is true, and the standalone SettingsDialog otherwise.
 */
package ui.compatibility.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.cluster.config.SettingsDialog;
import ui.boards.settings.SettingsContext;
import ui.settings.pages.RemoteHostsPage;
import ui.frmwork.AppCommand;
import ui.utils.AppUtils;
import ui.views.commands.ToolsSettingsAction;

class RemoteHostsAction implements ActionListener {
  final OutOfContextSettingsDialog owner;

	RemoteHostsAction(OutOfContextSettingsDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (AppUtils.isMergeSettings()) {
			ToolsSettingsAction action = (ToolsSettingsAction) owner.parent.getAction(AppCommand.SETTINGS );
			// A missing or unavailable settings action makes the click do nothing; otherwise the
			// page named "Remote Hosts" is selected after the non-modal context is shown.
			if (action != null && action.isAvailable()) {
				SettingsContext context = action.openDialogFor(owner);
				context.setModal(false);
				context.showDialog();
				context.selectPage((RemoteHostsPage)context.getPage("Remote Hosts"));
			}
		} else {
			SettingsDialog dialog = new SettingsDialog(owner);
			dialog.selectRemoteHostsPage();
			dialog.showDialog();
		}
	}
}

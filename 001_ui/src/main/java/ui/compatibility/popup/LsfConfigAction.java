/*
 * Opens the LSF settings for OutOfContextSettingsDialog. It uses the merged settings dialog when
 * AppUtils.isMergeSettings() is true, and the standalone SettingsDialog otherwise.
 */
package ui.compatibility.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.cluster.config.SettingsDialog;
import ui.boards.settings.SettingsContext;
import ui.settings.pages.LsfConfigPage;
import ui.frmwork.AppCommand;
import ui.utils.AppUtils;
import ui.views.commands.ToolsSettingsAction;

class LsfConfigAction implements ActionListener {
  final OutOfContextSettingsDialog owner;

	LsfConfigAction(OutOfContextSettingsDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (AppUtils.isMergeSettings()) {
			ToolsSettingsAction action = (ToolsSettingsAction) owner.parent.getAction(AppCommand.SETTINGS );
			// If the settings action is absent or unavailable, the click does nothing; otherwise
			// the context is shown non-modal and then switched to the LSF page.
			if (action != null && action.isAvailable()) {
				SettingsContext context = action.openDialogFor(owner);
				context.setModal(false);
				context.showDialog();
				context.selectPage((LsfConfigPage)context.getPage(LsfConfigPage.getBreadcrumb()));
			}
		} else {
			SettingsDialog dialog = new SettingsDialog(owner);
			dialog.selectLsfPage();
			dialog.showDialog();
		}
	}
}

package ui.views.schematic;

import java.awt.event.ActionEvent;

import ui.utils.AppEnvironment;
import ui.views.BannerAction;

/**
 * Action class to launch Apply Designer actions for block-level connections.
 */
class RunBlockAutomationAction extends BannerAction {

	final AutomationMenuHost owner;
	
	RunBlockAutomationAction(AutomationMenuHost owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		owner.showBlockAutomationMenu();
	}

	/**
	 * The automation popup menu is enabled only while neither GUI-ready nor
	 * background task activity is reported.
	 * 
	 * @return True if the menu can be shown, false otherwise
	 */
	@Override
	public boolean isEnabled() {
		// This must match the matching check in RunConnectionAutomationAction.
		return(!AppEnvironment.isGuiReady() && !AppEnvironment.isBackgroundTaskActive());
	}
}

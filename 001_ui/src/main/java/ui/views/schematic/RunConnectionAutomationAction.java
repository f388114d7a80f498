package ui.views.schematic;

import java.awt.event.ActionEvent;

import ui.utils.AppEnvironment;
import ui.views.BannerAction;

/**
 * Action class to launch Apply Designer actions for interface-level connections.
 */
class RunConnectionAutomationAction extends BannerAction {

	final AutomationMenuHost owner;
	
	RunConnectionAutomationAction(AutomationMenuHost owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		owner.showConnectionAutomationMenu();
	}

	/**
	 * The automation popup menu is enabled only while neither GUI-ready nor
	 * background task activity is reported.
	 * 
	 * @return  True when the menu can be shown, false otherwise
	 */
	@Override
	public boolean isEnabled() {
		// This must match the matching check in RunBlockAutomationAction.
		return(!AppEnvironment.isGuiReady() && !AppEnvironment.isBackgroundTaskActive());
	}
}

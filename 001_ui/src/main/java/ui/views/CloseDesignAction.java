/*
 * Banner action on the project view that asks the workspace's exit prompt to confirm closing the
 * design. It hands the prompt a CloseDesignCallback, whose run reloads the design asynchronously.
 */
package ui.views;

import java.awt.Component;
import java.awt.event.ActionEvent;

import ui.strings.UiStrings;
import ui.views.workspace.ExitPrompt;

@SuppressWarnings("serial")
class CloseDesignAction extends BannerAction {
	final ProjectView owner;
	
	CloseDesignAction(ProjectView owner) {
		this.owner = owner;
	}
	
 public void actionPerformed(ActionEvent e) {
	 new ExitPrompt(owner.getWorkspace()).confirmClose(owner.getProjectHolder(), "before close", new CloseDesignCallback(this), true);
 }
 @Override
 public Component createDisabledComponent() {
	 // The disabled state reuses the enabled panel, so the banner looks the same either way.
	 return createEnabledComponent(); 
 }
 
 @Override
 public Component createEnabledComponent() {
	 return StaleBanner.createTextPanel("Close design", UiStrings.ProjectTab_CLOSE_DESIGN); 
 }

}

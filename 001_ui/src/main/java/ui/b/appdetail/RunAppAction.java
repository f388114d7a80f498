/*
 * Banner action that runs the target panel's app in its host's workspace.
 */
package ui.b.appdetail;

import java.awt.event.ActionEvent;

import ui.views.BannerAction;

class RunAppAction extends BannerAction {

	final AppPanel target;
	
	RunAppAction(AppPanel target) {
		this.target = target;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		IpStatusPanel.run(target.appName, target.host.getWorkspace());
	}
}

/*
 * Background task that uninstalls the panel's app and then dispatches a framework event naming it.
 */
package ui.b.appdetail;

import ui.PlanAhead;
import ui.data.tclapp.TclAppRegistry;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.BackgroundTask;

class UninstallTask extends BackgroundTask {
	
	final AppDetailPanel panel;
	
	UninstallTask(AppDetailPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public String getTaskName() {
		return "Uninstall";
	}
	
	@Override
	public String getStatusText() {
		return "Uninstalling...";
	}
	
	@Override
	public void runTask() {
		
		TclAppRegistry.uninstall(panel.appName);
	}

	/**
	 * The event goes out whatever the result code is, so listeners hear of the attempt even when
	 * uninstalling failed.
	 */
	@Override
	public void onFinished(int result) {
		FrameworkEvent event = new FrameworkEvent(291, this, panel.appName);
		PlanAhead.getInstance().dispatchEvent(event);
	}

}

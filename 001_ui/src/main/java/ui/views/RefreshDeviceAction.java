/*
 * Refreshes the hardware device through the owning view's action handler when the banner entry is
 * clicked.
 */
package ui.views;

import java.awt.event.ActionEvent;

import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.utils.BackgroundTasks;

/**
 * The banner's "Refresh device" entry: runs the command that refreshes the hardware device.
 */
@SuppressWarnings("serial")
class RefreshDeviceAction extends BannerAction {
	final HardwareDebugView owner;

	RefreshDeviceAction(HardwareDebugView owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		// When the check reports a running background task, the click stops here and no handler is
		// looked up.
		if (BackgroundTasks.warnIfBackgroundTaskRunning(owner.getWorkspace().getComponent())) return;

		ActionHandler handler = owner.getActionHandler(CommandId.REFRESH_DEVICE);
		if (handler != null && handler.canRunNow())
			handler.runWithHandling();
	}

}

/*
 * On a click, runs the owner's CREATE_SIO_LINKS handler through runWithHandling, but only when
 * that handler exists and canRunNow allows it.
 */
package ui.views;

import java.awt.event.ActionEvent;

import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.utils.BackgroundTasks;

/**
 * The banner's "Create links" entry: runs the command that creates serial I/O links.
 */
@SuppressWarnings("serial")
class CreateLinksAction extends BannerAction {
	final HardwareDebugView owner;

	CreateLinksAction(HardwareDebugView owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		// Nothing runs when warnIfBackgroundTaskRunning returns true for the workspace's
		// component.
		if (BackgroundTasks.warnIfBackgroundTaskRunning(owner.getWorkspace().getComponent())) return;

		ActionHandler handler = owner.getActionHandler(CommandId.CREATE_SIO_LINKS);
		if (handler != null && handler.canRunNow())
			handler.runWithHandling();
	}

}

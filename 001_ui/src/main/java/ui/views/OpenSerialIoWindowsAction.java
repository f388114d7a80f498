package ui.views;

import java.awt.event.ActionEvent;

import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;

/**
 * The banner's "Open Serial I/O windows in current layout" entry: opens the serial I/O links and
 * scans windows in the layout that the view shows.
 */
@SuppressWarnings("serial")
class OpenSerialIoWindowsAction extends BannerAction {
	final HardwareDebugView owner;

	OpenSerialIoWindowsAction(HardwareDebugView owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		// Links first, then scans. Each is checked on its own, so one window may open without the
		// other.
		runIfReady(CommandId.HARDWARE_SIO_LINKS_WINDOW);
		runIfReady(CommandId.HARDWARE_SIO_SCANS_WINDOW);
	}

	private void runIfReady(CommandId command) {
		ActionHandler handler = owner.getActionHandler(command);
		// A missing handler, or one that cannot run now, is skipped without a message.
		if (handler != null && handler.canRunNow())
			handler.runWithHandling();
	}

}

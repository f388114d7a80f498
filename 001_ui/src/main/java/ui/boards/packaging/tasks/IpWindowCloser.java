package ui.boards.packaging.tasks;

import javax.swing.SwingUtilities;

import com.jidesoft.docking.DockingManager;

import ui.ProjectWindow;
import ui.utils.UiActions;

/**
 * Closes the window in which an IP was packaged: the frame of the active main window whose key is
 * the IP's window id.
 */
public final class IpWindowCloser {

	private IpWindowCloser() {
	}

	/** Closes the frame of the window id; an empty id or a frame that is gone closes nothing. */
	public static void closeIpWindow(final String windowId) {
		if (windowId == null || windowId.isEmpty()) {
			return;
		}
		// The frame is looked up later on the event thread, so the caller may be on any thread. A
		// window or frame gone by then is simply skipped.
		SwingUtilities.invokeLater(() -> {
			ProjectWindow window = UiActions.getActiveWindow();
			DockingManager docking = window != null ? window.getDockingManager() : null;
			if (docking != null && docking.getFrame(windowId) != null) {
				docking.removeFrame(windowId);
			}
		});
	}
}

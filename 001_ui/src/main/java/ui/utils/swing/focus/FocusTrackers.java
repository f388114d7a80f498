package ui.utils.swing.focus;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The focus trackers of the program. One listener on all window focus events of the toolkit
 * hands each event to every registered tracker, so a tracker hears of windows made after it was
 * registered as well.
 */
public final class FocusTrackers {

	/**
	 * Copy-on-write, so the dispatcher can loop over the list on the event thread while other
	 * threads register or unregister.
	 */
	private static final List<FocusTracker> TRACKERS = new CopyOnWriteArrayList<FocusTracker>();

	private static final AWTEventListener DISPATCHER = new AWTEventListener() {
		@Override
		public void eventDispatched(AWTEvent event) {
			if (!(event instanceof WindowEvent)) {
				return;
			}
			WindowEvent windowEvent = (WindowEvent) event;
			for (FocusTracker tracker : TRACKERS) {
				// The mask passes only window focus events; any other ID reaches no tracker.
				if (windowEvent.getID() == WindowEvent.WINDOW_GAINED_FOCUS) {
					tracker.windowGainedFocus(windowEvent);
				} else if (windowEvent.getID() == WindowEvent.WINDOW_LOST_FOCUS) {
					tracker.windowLostFocus(windowEvent);
				}
			}
		}
	};

	/**
	 * Read and written only under the class lock, in register and unregister.
	 */
	private static boolean installed;

	private FocusTrackers() {
	}

	public static synchronized void register(FocusTracker tracker) {
		// A tracker registered twice would hear each event twice, so a repeat is ignored.
		if (tracker == null || TRACKERS.contains(tracker)) {
			return;
		}
		TRACKERS.add(tracker);
		// The toolkit listener is added on the first registration only and removed when the last
		// tracker leaves, so it is never installed twice.
		if (!installed) {
			Toolkit.getDefaultToolkit().addAWTEventListener(DISPATCHER, AWTEvent.WINDOW_FOCUS_EVENT_MASK);
			installed = true;
		}
	}

	public static synchronized void unregister(FocusTracker tracker) {
		TRACKERS.remove(tracker);
		if (TRACKERS.isEmpty() && installed) {
			Toolkit.getDefaultToolkit().removeAWTEventListener(DISPATCHER);
			installed = false;
		}
	}
}

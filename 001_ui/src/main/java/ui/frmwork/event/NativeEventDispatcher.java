package ui.frmwork.event;

import java.util.ArrayList;

/** Model or GUI event dispatch.  Manages a list of Listeners for tcl framework events */
public class NativeEventDispatcher {
	
	private ArrayList<FrameworkListener> listeners = new ArrayList<FrameworkListener>();
	
	public NativeEventDispatcher() {}
	
	/** Return the number of registered listeners. */
	public int getListenerCount() {
		return listeners.size();
	}
	
	/** Add a listener to the dispatcher */
	public void addListener(FrameworkListener listener) {
		// Duplicates are ignored, using equals and a linear search.
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	/** Remove a listener from the dispatcher */
	public boolean removeListener(FrameworkListener listener) {
		return listeners.remove(listener);
	}
	
	public void dispatch(ConfigNotification ev) {
		// Iterate over a temporary list, and avoid the risk of a concurrent modification error
		// should one of the callbacks add or remove listeners.
		for (FrameworkListener a : new ArrayList<FrameworkListener>(listeners)) {
			// Listeners removed by an earlier callback in this pass are skipped. Listeners added
			// during the pass wait until the next dispatch.
			if (!listeners.contains(a))
				continue;
			a.onEvent(ev);
		}
	}
	
	/** Cleanup this object */
	public void cleanup() {
		listeners.clear();
		// After this call, every other method here throws NullPointerException.
		listeners = null;
	}
	
	/** Return a concatenated list of all registered listeners */
	public String describeListeners() {
		// Each entry is followed by a space. Returns an empty string when there are no listeners.
		String s = "", t = "";
		for (FrameworkListener l : listeners) {
			s += l.toString() + " ";
		}
		return s;
	}
}

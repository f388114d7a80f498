package ui.frmwork.event;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import ui.utils.AppEnvironment;

/** Model or GUI event dispatch.  Dispatches to interested listeners within
 * the JVM, used for passing messages about state changes in model or GUI
 * objects.  May be sent from any thread, but is always received on the gui
 * thread.
 * 
 * <p>
 * 
 * NOTE: This is for delivering Java-specific events.  The tcl framework entityEvent
 * objects are delivered through {@link NativeEventDispatcher}.
 */
public class EventDispatcher {

	/**
	 * Holds the delivery order, which is the order of registration. listenerSet holds the same
	 * entries for quick membership tests, so both must be updated together. After cleanup both are
	 * null and every method here becomes a no-op.
	 */
	private ArrayList<ClusterEventListener>	listeners = new ArrayList<>();
	private HashSet<ClusterEventListener> listenerSet = new HashSet<>();

	public EventDispatcher() { }
	
	/** Add a Model Listener to the Dispatcher */
	public void addListener(ClusterEventListener listener) {
		// Duplicates are ignored (by equals), so a listener is called at most once per event.
		if (listenerSet == null || listenerSet.contains(listener)) {
			return ;
		}
		listeners.add(listener);
		listenerSet.add(listener);
	}

	/** Remove a Model Listener from the Dispatcher */
	public void removeListener(ClusterEventListener listener) {
		if (listeners == null)
			return ;
		listeners.remove(listener);
		listenerSet.remove(listener);
	}

	/** Remove all listeners */
	public void removeAllListeners() {
		if (listeners == null)
			return ;

		listeners .clear();
		listenerSet.clear();
	}

	/** returns a list of all listeners */
	public List<ClusterEventListener> getListeners() {
		return listeners == null
				? Collections.<ClusterEventListener>emptyList()
				: Collections.unmodifiableList(listeners);
	}

	/** Dispatch an event to the listeners, waiting for it to be delivered on the gui thread */
	public void dispatch(FrameworkEvent event) {
		// Blocks the calling thread until every listener has run.
		assert event.getSource() != null : "source should never be null";
		
		if (SwingUtilities.isEventDispatchThread()) {
			dispatchToListeners(event);
			return;
		}
		
		try {
			// Dispatch the event on the Event Dispatch Thread (EDT)
			SwingUtilities.invokeAndWait(() -> dispatchToListeners(event));
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (InterruptedException e) { /* NA */ }
	}

	private Map<Integer, String> typeNames;
	
	/**
	 * Builds the value-to-name map on first use and keeps it afterwards. Returns null for a type
	 * value with no matching constant.
	 */
	private String nameOf(FrameworkEvent ev) {
		if (typeNames == null) {
			typeNames = new HashMap<Integer, String>(500);
			
			// Go through all of the event public static constants and map
			// their numeric values to their Java field names.
			for (Field f: FrameworkEvent.class.getDeclaredFields()) {
		        try {
					String name = f.getName();
					int id = f.getInt(null);
					typeNames.put(id, name);
		        } catch (IllegalAccessException e) { /* NA */}
			}
		}
		
		return typeNames.get(ev.getType());
	}
	
	private void dispatchToListeners(FrameworkEvent event) {
		// Dispatch to any listeners

		if (listeners != null) {
			// note: Do not call listeners directly from the listeners
			// array as it is possible that an event handler could remove
			// themselves from the listeners list using
			// removeAllListeners(), causing a concurrent exception.

			List<ClusterEventListener> ll = new ArrayList<>(listeners);
			
			// A listener removed by an earlier handler in this pass is skipped because of the
			// listenerSet check. A listener added during the pass is not called until the next
			// dispatch.
			for (ClusterEventListener listener : ll) {
				// Also stops delivery if a handler called cleanup.
				if (listeners == null || !listenerSet.contains(listener)) {
					continue;
				}
				listener.accepts(event);
			}
		}

		// Dispatch to the automation script recorder, if it's running.
		if (!AppEnvironment.isLicensed() || AppEnvironment.getRobot() == null)
			return ;

		// The recorder sees the event only after all listeners have handled it.
		AppEnvironment.getRobot().record(event);
	}
	
	// Other names of the methods above, as the owners call them.

	public void subscribe(ClusterEventListener listener) {
		addListener(listener);
	}

	public void unsubscribe(ClusterEventListener listener) {
		removeListener(listener);
	}

	public void fireEvent(FrameworkEvent event) {
		dispatch(event);
	}

	public void fire(FrameworkEvent event) {
		dispatch(event);
	}

	/** Cleanup this object */
	public void cleanup() {
		listeners.clear();
		listenerSet.clear();
		listeners = null;
		listenerSet = null;
	}
	
	/** Return true if l is one of the listeners on this dispatcher */
	public boolean hasListener(ClusterEventListener l) {
		if (listeners == null)
			return false;
		return listenerSet.contains(l);
	}

}

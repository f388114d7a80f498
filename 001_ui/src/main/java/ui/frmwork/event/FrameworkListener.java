package ui.frmwork.event;

/** A framework listener can listen for GUI events that originate from the tcl
 * engine  */
public interface FrameworkListener {
	/**
	 * Called in registration order, on whichever thread calls NativeEventDispatcher.dispatch.
	 */
	void onEvent(ConfigNotification ev);
}

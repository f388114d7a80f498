/*
 * Callback that EventDispatcher calls on the GUI thread for each FrameworkEvent it dispatches.
 */
package ui.frmwork.event;

public interface ClusterEventListener {
	void accepts(FrameworkEvent event);
}

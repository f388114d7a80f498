/*
 * Callback through which a view reports a change as a ZoomEvent.
 */
package ui.frmwork.canvas;

public interface ZoomListener {
	public void onViewChanged(ZoomEvent target);
}

/*
 * Callbacks that each receive the new value of one boolean state: busy, enabled, running, dirty,
 * selection or visibility.
 */
package ui.views.validation;

public interface StateChangeListener {
	void onBusyChanged(boolean newState);
	void onEnabledChanged(boolean newState);
	void onRunningChanged(boolean newState);
	void onDirtyChanged(boolean newState);
	void onSelectionChanged(boolean newState);
	void onVisibilityChanged(boolean newState);
}

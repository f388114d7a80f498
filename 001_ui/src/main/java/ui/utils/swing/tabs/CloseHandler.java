package ui.utils.swing.tabs;

import javax.swing.JComponent;

/** Told when the user closes a tab of a {@link TabbedPanel}, after the tab is removed. */
public interface CloseHandler {

	/**
	 * The component is no longer in the pane, so looking up its tab index finds nothing.
	 */
	void tabClosed(JComponent component);
}

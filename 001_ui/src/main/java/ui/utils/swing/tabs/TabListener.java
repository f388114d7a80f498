package ui.utils.swing.tabs;

import javax.swing.JComponent;

/**
 * Told when the user closes a tab of a tabbed pane.
 */
public interface TabListener {

	/** The component of the tab that was closed (and removed from the pane). */
	void onTabClosed(JComponent component);
}

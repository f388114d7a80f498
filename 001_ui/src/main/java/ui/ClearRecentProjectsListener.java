package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for the 'Clear List' menu entry of the 'Open Recent Project...' menu item
 */
class ClearRecentProjectsListener implements ActionListener {
	/**
	 * Reference to parent
	 */
	final RecentProjectsMenuHandler parent;

	/**
	 * Constructor
	 * 
	 * @param c
	 *            Reference to parent
	 */
	ClearRecentProjectsListener(final RecentProjectsMenuHandler c) {
		parent = c;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		// Clears the list through the active frame's view; the menu rebuilds on its next opening.
		parent.owner.getViewOfActiveFrame().clearRecentProjects();
	}
}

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

	/** The views of the toolbar entry; null for the menu bar entry, which asks its owner. */
	final ui.views.workspace.DialogOwner views;

	/**
	 * Constructor
	 * 
	 * @param c
	 *            Reference to parent
	 */
	ClearRecentProjectsListener(final RecentProjectsMenuHandler c) {
		parent = c;
		views = null;
	}

	/** The Clear List entry of the main toolbar. */
	ClearRecentProjectsListener(final MainToolbar toolbar, final ui.views.workspace.DialogOwner views) {
		parent = null;
		this.views = views;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		// Clears the list through the active frame's view; the menu rebuilds on its next opening.
		(views != null ? views : parent.owner.getViews()).clearRecentProjects();
	}
}

package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for the 'Clear List' menu entry of the 'Recent Checkpoints' menu item
 */
class ClearRecentCheckpointsListener implements ActionListener {
	/**
	 * Reference to parent
	 */
	final RecentCheckpointsMenuHandler parent;

	/** The views of the toolbar entry; null for the menu bar entry, which asks its owner. */
	final ui.views.workspace.DialogOwner views;

	/**
	 * Constructor
	 * 
	 * @param parent
	 *            Reference to parent
	 */
	ClearRecentCheckpointsListener(final RecentCheckpointsMenuHandler parent) {
		this.parent = parent;
		views = null;
	}

	/** The Clear List entry of the main toolbar. */
	ClearRecentCheckpointsListener(final MainToolbar toolbar, final ui.views.workspace.DialogOwner views) {
		parent = null;
		this.views = views;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		// Clears the list through the host's active frame view; the menu rebuilds on its next
		// opening.
		(views != null ? views : parent.owner.getViews()).clearRecentCheckpoints();
	}
}

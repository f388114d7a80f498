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

	/**
	 * Constructor
	 * 
	 * @param parent
	 *            Reference to parent
	 */
	ClearRecentCheckpointsListener(final RecentCheckpointsMenuHandler parent) {
		this.parent = parent;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		// Clears the list through the host's active frame view; the menu rebuilds on its next
		// opening.
		parent.owner.host.getViewOfActiveFrame().clearRecentCheckpoints();
	}
}

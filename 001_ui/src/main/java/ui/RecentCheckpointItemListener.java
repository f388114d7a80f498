package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for a particular recent checkpoints menu entry
 */
class RecentCheckpointItemListener implements ActionListener {
	/**
	 * Path of the particular recent checkpoints menu entry
	 */
	final String checkpointPath;

	/**
	 * Reference to parent
	 */
	final RecentCheckpointsMenuHandler parent;

	/**
	 * Constructor
	 * 
	 * @param parent
	 *            Reference to parent
	 * @param path
	 *            Checkpoint path of the menu entry
	 */
	RecentCheckpointItemListener(final RecentCheckpointsMenuHandler parent, final String path) {
		this.parent = parent;
		checkpointPath = path;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		// Opens the full stored checkpoint path through the recent-files helper.
		parent.owner.getViews().openFile(checkpointPath);
	}
}

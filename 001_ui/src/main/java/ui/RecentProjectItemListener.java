package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for a particular recent projects menu entry
 */
class RecentProjectItemListener implements ActionListener {
	/**
	 * Path of the particular recent projects menu entry
	 */
	final String projectPath;

	/**
	 * Reference to parent
	 */
	final RecentProjectsMenuHandler parent;

	/**
	 * Constructor
	 * 
	 * @param c
	 *            Reference to parent
	 * @param path
	 *            Project path of the menu entry
	 */
	RecentProjectItemListener(final RecentProjectsMenuHandler c, final String path) {
		parent = c;
		projectPath = path;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		// Opens the full stored path in the active frame's view.
		parent.owner.getViews().openProject(projectPath, false);
	}
}

package ui;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.utils.swing.SwingUtils;

/**
 * Menu refresh handler class
 * 
 * @see #menuSelected
 */
class MenuRefreshListener implements MenuListener {
	/**
	 * Reference to parent
	 */
	final MainMenuBar owner;

	/**
	 * Constructor
	 * 
	 * @param owner
	 *            Reference to parent
	 */
	MenuRefreshListener(final MainMenuBar owner) {
		this.owner = owner;
	}

	@Override
	public void menuSelected(final MenuEvent e) {
		// Shown only when the active view is active and the owner is not busy.
		owner.openRecentIpMenu.setVisible(MainMenuBar.isViewActive(owner.getViews())
				&& !owner.isBusy());
		// Clears before repopulating so entries are never duplicated.
		owner.openRecentIpMenu.removeAll();
		owner.populateIpLocations(owner.openRecentIpMenu);
		// Refreshes the parent menu so the rebuilt submenu shows at once.
		SwingUtils.refreshComponent(owner.fileMenu);
	}

	@Override
	public void menuDeselected(final MenuEvent e) {
		// do nothing
	}

	@Override
	public void menuCanceled(final MenuEvent e) {
		// do nothing
	}
}

package ui;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Class for handling layouts list menu event
 * 
 */
class LayoutsMenuListener implements MenuListener {
	/**
	 * Reference to parent
	 */
	final MainMenuManager owner;

	/**
	 * Sole constructor
	 */
	LayoutsMenuListener(final MainMenuManager owner) {
		this.owner = owner;
	}

	@Override
	public void menuSelected(final MenuEvent e) {
		// Rebuilds the layout menu on every open so it lists current layouts.
		owner.refreshLayoutMenu();
	}

	@Override
	public void menuDeselected(final MenuEvent event) {
		// do nothing
	}

	@Override
	public void menuCanceled(final MenuEvent event) {
		// do nothing
	}
}

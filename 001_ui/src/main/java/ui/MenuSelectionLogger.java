/*
 * Menu listener that, each time its menu is opened, has the owning manager rebuild the
 * remove-layout submenu using the shared static mouse listener. Deselect and cancel events are
 * ignored.
 */
package ui;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Selection event listener
 * 
 */
class MenuSelectionLogger implements MenuListener {
	final MainMenuManager owner;

	/**
	 * Constructor
	 */
	MenuSelectionLogger(final MainMenuManager parent) {
		owner = parent;
	}

	@Override
	public void menuSelected(final MenuEvent e) {
		owner.refreshRemoveMenu(owner.removeLayoutItem, MainMenuManager.mouseListener);
	}

	@Override
	public void menuDeselected(final MenuEvent event) {
	}

	@Override
	public void menuCanceled(final MenuEvent event) {
	}
}
